/* Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), written from
 * this app's calls: a row with one title per adapter page and the adapter's indicator drawn over it.
 * In adjust mode the titles share the width equally; otherwise they keep their own width and the row
 * scrolls so the selected title sits at scrollPivotX of the width. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private CommonNavigatorAdapter adapter;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) build();
    }

    /** Where the selected title is scrolled to, as a fraction of the width (not in adjust mode). */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Builds the titles and the indicator from the adapter now, and selects the current page. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(row, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
            indicator.onPositionDataProvide(titles);
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        if (!titles.isEmpty()) onPageSelected(Math.min(currentIndex, titles.size() - 1));
    }

    /** Marks this page's title selected and the others normal, and moves the indicator under it. */
    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.size()) return;
        currentIndex = position;
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onSelected(i, titles.size());
            else title.onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageSelected(position);
        if (getWidth() > 0) scrollToSelected();
    }

    /** Follows a swipe: the indicator moves with it, and the two titles involved hear leave/enter. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Unlike the library's navigator, this stub does not scroll the row to follow a swipe; the
        // row moves only on selection or layout.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        if (positionOffset <= 0 || position < 0 || position + 1 >= count) return;
        boolean leftToRight = currentIndex == position;
        int leaving = leftToRight ? position : position + 1;
        int entering = leftToRight ? position + 1 : position;
        float fraction = leftToRight ? positionOffset : 1 - positionOffset;
        ((IPagerTitleView) titles.get(leaving)).onLeave(leaving, count, fraction, leftToRight);
        ((IPagerTitleView) titles.get(entering)).onEnter(entering, count, fraction, leftToRight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) scrollToSelected();
    }

    private void scrollToSelected() {
        if (scrollView == null || currentIndex >= titles.size()) return;
        View title = titles.get(currentIndex);
        float center = title.getLeft() + title.getWidth() / 2f;
        scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
    }
}
