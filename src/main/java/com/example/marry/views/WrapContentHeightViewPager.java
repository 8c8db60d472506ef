package com.example.marry.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as the page it shows, for a pager inside a scrolling screen (where a plain
 * ViewPager would get no height). Choosing another page measures it again.
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        this(context, null);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /**
     * The first pass adds the pages; the current one is then measured at its own height, and the
     * pager is measured again at exactly that height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = currentPage();
        // With no page yet, the first pass's height stands.
        if (page != null) {
            // The page gets the pager's inner width exactly and as much height as it asks for.
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Padding is added back because the second pass sets the pager's full height: a 300 px
            // page with 16 px top and bottom padding gives 332.
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The page in the current item's slot: the pages lie side by side, one page width (and margin)
     * apart, so it is the page whose left edge is nearest to that slot (before the first layout,
     * when all lie at 0, the first page added, which is the current one).
     */
    private View currentPage() {
        // For example, with inner width 1000, margin 20, no padding and current item 2, the slot
        // is at 2040.
        int slot = getPaddingLeft() + getCurrentItem() * (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views are not pages, so they never count.
            if (((LayoutParams) child.getLayoutParams()).isDecor) continue;
            int distance = Math.abs(child.getLeft() - slot);
            // Strictly less, so on a tie the child seen first is kept.
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }
}
