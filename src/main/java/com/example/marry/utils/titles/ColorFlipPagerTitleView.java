/*
 * Switches a tab title's colour in one step instead of blending: a title being left keeps the
 * selected colour until half the swipe, and a title being entered takes it from the same point.
 */
package com.example.marry.utils.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose colour flips between normal and selected halfway through a swipe.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float SWIPE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0.3 the title still shows the selected colour; at 0.5 or more it shows
        // the normal one.
        setTextColor(leavePercent >= SWIPE_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= SWIPE_PERCENT ? mSelectedColor : mNormalColor);
    }
}
