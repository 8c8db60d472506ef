/*
 * Shows a full-width popup listing ChooseTypeEntity options in a two-column grid, hands the tapped
 * entity to its OnClickListener, then closes. The constructor builds a FillterAdapter over the
 * given list, and setData later swaps a new list into that same adapter. The click handler reads
 * the adapter's current data, so a tap resolves against whatever list is displayed. showOnAnchor
 * places the window and, on Lollipop and later, posts a circular reveal from the anchor's centre.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.FillterAdapter;
import com.example.marry.entity.ChooseTypeEntity;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderFilterPop extends RelativePopupWindow {
    /**
     * Read when a grid cell is tapped; while it is null, a tap only closes the popup.
     */
    OnClickListener onClickListener;
    /**
     * Created once in the constructor and reused by every setData call, which is why it can be
     * final.
     */
    private final FillterAdapter filterAdapter;
    /**
     * Holds the last list given to the constructor or setData; the adapter is built on the same
     * list reference.
     */
    private List<ChooseTypeEntity> list = new ArrayList<>();

    public WorkOrderFilterPop(Context context, List<ChooseTypeEntity> list) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.pop_filter_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.list = list;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Style 0 drops the window's default animation on Lollipop and later, leaving the
            // circular reveal as the only entry effect.
            setAnimationStyle(0);
        }
        RecyclerView recyclerView = getContentView().findViewById(R.id.recyclerView);
        // item_filter_view is the layout for each cell, and the list passed here becomes the
        // adapter's data.
        filterAdapter = new FillterAdapter(R.layout.item_filter_view, list);
        recyclerView.setAdapter(filterAdapter);
        // Two columns: with 5 items, the rows hold items 0-1, 2-3 and item 4 alone.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is taken from the adapter rather than the list field, so it comes
                // from whatever data setData last installed.
                ChooseTypeEntity item = filterAdapter.getData().get(position);
                if (onClickListener != null) {
                    onClickListener.onClickListener(item);
                }
                // Closes after every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Replaces both the field and the adapter's data, then forces a full rebind of the grid.
     */
    public void setData(List<ChooseTypeEntity> list) {
        this.list = list;
        filterAdapter.setNewData(list);
        filterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        // The window is shown before the reveal is posted, so the content view is attached when
        // its position is read.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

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
                // Example: an anchor centred at x 540 over content 1080 wide gives maxHorizontal =
                // 540. A centred anchor therefore yields the smallest horizontal reach for that
                // width.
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
        void onClickListener(ChooseTypeEntity item);
    }
}
