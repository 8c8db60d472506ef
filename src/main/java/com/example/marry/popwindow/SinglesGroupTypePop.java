/*
 * Shows a full-width popup with three tappable rows whose texts come from setData, reports the
 * tapped row's index to its OnClickListener, then closes. The constructor inflates the layout,
 * keeps the three TextViews and wires a click handler on each. Because those views already exist,
 * setData may be called any time after construction, whether the popup is showing or not.
 * showOnAnchor places the window through RelativePopupWindow and, on Lollipop and later, posts a
 * circular reveal centred on the anchor.
 */
package com.example.marry.popwindow;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.marry.R;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

public class SinglesGroupTypePop extends RelativePopupWindow {
    /**
     * All three row handlers share this and read it at tap time; while it is null, a tap only
     * closes the popup.
     */
    OnClickListener onClickListener;
    private String title1;
    private String title2;
    private String title3;
    /**
     * Resolved once in the constructor, so setData writes straight to the inflated rows. These are
     * the same views that get the click handlers below.
     */
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;

    public SinglesGroupTypePop(Context context) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.pop_signlesgroup_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 removes the window's stock animation so the circular reveal is the only
            // entry effect on Lollipop and later.
            setAnimationStyle(0);
        }
        textView1 = getContentView().findViewById(R.id.tv_type1);
        textView2 = getContentView().findViewById(R.id.tv_type2);
        textView3 = getContentView().findViewById(R.id.tv_type3);
        getContentView().findViewById(R.id.tv_type1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(0);
                }
                // The callback runs before dismiss, so the listener still sees the popup showing
                // when it is called.
                dismiss();
            }
        });
        getContentView().findViewById(R.id.tv_type2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(1);
                }
                dismiss();
            }
        });
        getContentView().findViewById(R.id.tv_type3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(2);
                }
                dismiss();
            }
        });
    }

    /**
     * Argument order maps to rows 1 to 3, which report indices 0 to 2 in the click callback. The
     * stored strings and the visible texts are updated together.
     */
    public void setData(String title1, String title2, String title3) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        textView1.setText(title1);
        textView2.setText(title2);
        textView3.setText(title3);
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // Showing first ensures the content view is attached before the posted reveal reads screen
        // positions.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    /**
     * The reveal centre is the anchor's centre translated into content-view coordinates, and the
     * radius reaches the farthest corner. Example: content at screen (0, 500), 1080 by 300, and
     * anchor at (900, 400), 120 by 80, give x = 960 and y = -60. Then maxHorizontal = 960 and
     * maxVertical = 360, so the radius is about 1025.
     */
    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] contentViewLocation = new int[2];
                int[] anchorLocation = new int[2];
                contentView.getLocationOnScreen(contentViewLocation);
                anchor.getLocationOnScreen(anchorLocation);
                int x = anchorLocation[0] - contentViewLocation[0] + anchor.getWidth() / 2;
                int y = anchorLocation[1] - contentViewLocation[1] + anchor.getHeight() / 2;
                // Measuring with unspecified specs makes the radius follow the content's natural
                // size, not the popup's laid-out width.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int widthPixels = contentView.getMeasuredWidth();
                int heightPixels = contentView.getMeasuredHeight();
                int maxHorizontal = Math.max(x, widthPixels - x);
                int maxVertical = Math.max(y, heightPixels - y);
                float finalRadius = (float) Math.hypot(maxHorizontal, maxVertical);
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        contentView, x, y, 0, finalRadius);
                // The reveal lasts 500 ms and starts from radius 0, so the content is first hidden
                // and then uncovered outward from the anchor's centre.
                anim.setDuration(500);
                anim.start();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * index is the tapped row's index, 0 to 2, not its text.
     */
    public interface OnClickListener {
        void onClickListener(int index);
    }
}
