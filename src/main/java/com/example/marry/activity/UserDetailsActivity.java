/*
 * Shows two tabbed pages: a MagicIndicator title strip above a ViewPager that holds two fragments
 * in the same order as the titles. initDatas fills the fragment list, builds the pager adapter and
 * sets up the indicator, and only then attaches the adapter. One FragmentContainerHelper keeps the
 * selection in step both ways. Tapping a title moves the pager and the indicator, and swiping the
 * pager moves the indicator through the page change listener.
 */
package com.example.marry.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.fragment.MeetUnexpectedlyFragment;
import com.example.marry.fragment.TrendsFragment;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 会员的详情
 */
public class UserDetailsActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles; positions 0 and 1 must match the order of the fragments added in initDatas.
     */
    private static final String[] CHANNELS = new String[]{"邂逅", "动态"};
    /**
     * Fixed-size list view over CHANNELS, read by the navigator adapter for the tab count and the
     * title text.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    List<Fragment> fragments = new ArrayList<>();
    private ExamplePagerAdapter mExamplePagerAdapter;

    @Override
    public AppCompatActivity getCurrentActivity() {
        return UserDetailsActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_send_list;
    }

    @Override
    public void initDatas() {

        // Added in title order, so the first title shows this fragment and the second title shows
        // the next one.
        fragments.add(new MeetUnexpectedlyFragment());
        fragments.add(new TrendsFragment());


        mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), fragments);

        // Registers the page change listener and creates mFragmentContainerHelper before the pager
        // gets its adapter.
        initMagicIndicator();

        viewPager.setAdapter(mExamplePagerAdapter);

    }

    @Override
    public void configViews() {

    }

    /**
     * Assigned near the end of initMagicIndicator; the click handlers and the page listener that
     * read it only run after it has been set.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(UserDetailsActivity.this);
        // Adjust mode spreads the two titles over the full width instead of letting them scroll;
        // the scroll pivot is set to 0.35.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 2 here, one title per channel.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);

                simplePagerTitleView.setText(mDataList.get(index));

                simplePagerTitleView.setTextSize(16);

                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Unselected titles use the light grey colour and the selected title uses black.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_ccc));

                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Changing the pager item also fires onPageSelected below when the page
                        // actually changes, and that passes the same index to the helper. Both
                        // switch cases do the same thing, and no other index can occur with two
                        // titles.
                        viewPager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                mFragmentContainerHelper.handlePageSelected(index);

                                break;
                            case 1:

                                mFragmentContainerHelper.handlePageSelected(index);
                                break;
                            default:

                                break;
                        }
                    }
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 20 dp width rather than the width of
                // the title; the line is 2 dp high with ends rounded by 3 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The two edges of the line move with different easing: the start accelerates and
                // the end decelerates.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.teal_FF2D55));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        // Wraps the indicator so that handlePageSelected can move its line and update its titles.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // Only page selection is forwarded and scroll offsets are dropped, so the indicator
        // changes when a page becomes selected rather than following the drag.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mFragmentContainerHelper.handlePageSelected(position);

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void addDisposable(Disposable d) {

    }
}
