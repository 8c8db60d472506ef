/*
 * Shows a full-width popup with two tappable rows next to an anchor view, reports the tapped row's
 * index (0 or 1) through its own OnClickListener, then closes. The constructor inflates the layout
 * and wires both rows. showOnAnchor places the window through RelativePopupWindow and, on Lollipop
 * and later, starts a circular reveal centred on the anchor. The listener field is read only when
 * a row is tapped, so it may be set before or after the popup is shown.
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

import com.example.marry.R;
import com.example.marry.entity.ChooseTypeEntity;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.List;

public class GiftTypePop extends RelativePopupWindow {
    /**
     * Both row handlers read this when a row is tapped; while it is null, a tap only closes the
     * popup.
     */
    OnClickListener onClickListener;

    public GiftTypePop(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.pop_gift_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 turns off the window's own enter and exit animation so it does not overlap
            // the circular reveal; older versions keep the default animation.
            setAnimationStyle(0);
        }
        getContentView().findViewById(R.id.tv_type1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(0);
                }
                // Dismisses after every tap, whether or not a listener is set, and only after the
                // callback has run.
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
    }

    public void setData(List<ChooseTypeEntity> list) {

    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // The window is shown first so the content view is attached before the posted reveal reads
        // its position.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    /**
     * The reveal centre is the anchor's centre in the content view's coordinates, and the radius
     * reaches the farthest content corner. Example: anchor at screen x 300, width 100, content at
     * x 0 and 1080 wide gives x = 350 and maxHorizontal = 730. Anchor at y 200, height 60, content
     * at y 260 and 400 tall gives y = -30 and maxVertical = 430, so the radius is about 847.
     */
    private void circularReveal(final View anchor) {
        final View contentView = getContentView();
        // Posted so that position and size are read after the popup shown by showOnAnchor has been
        // laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] contentViewLocation = new int[2];
                int[] anchorLocation = new int[2];
                contentView.getLocationOnScreen(contentViewLocation);
                anchor.getLocationOnScreen(anchorLocation);
                int x = anchorLocation[0] - contentViewLocation[0] + anchor.getWidth() / 2;
                int y = anchorLocation[1] - contentViewLocation[1] + anchor.getHeight() / 2;
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int widthPixels = contentView.getMeasuredWidth();
                int heightPixels = contentView.getMeasuredHeight();
                int maxHorizontal = Math.max(x, widthPixels - x);
                int maxVertical = Math.max(y, heightPixels - y);
                float finalRadius = (float) Math.hypot(maxHorizontal, maxVertical);
                Animator anim = ViewAnimationUtils.createCircularReveal(
                        contentView, x, y, 0, finalRadius);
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


    public interface OnClickListener {
        void onClickListener(int type);
    }
}
