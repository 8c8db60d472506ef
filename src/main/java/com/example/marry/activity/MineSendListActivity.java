/*
 * Shows a member's profile header above two swipeable tabs. initDatas builds the two page
 * fragments, the pager adapter and the MagicIndicator tab strip, attaches the adapter to the
 * ViewPager, then calls initData. initData asks UsePresenter for member info and, on a code-0
 * response, fills the blurred background, avatar, nickname, address, ID and three counters. Title
 * taps and page swipes both go through mFragmentContainerHelper, so the indicator and the pager
 * stay on the same index. Request failures dismiss the dialog, may show a toast, and are logged.
 */
package com.example.marry.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.fragment.MeetUnexpectedlyFragment;
import com.example.marry.fragment.UserDataTrendsFragment;
import com.example.marry.http.BaseResponse;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MineSendListActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.head_bg)
    ImageView headBg;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_id)
    TextView tvUserId;
    @BindView(R.id.tv_xh_num)
    TextView tvXhNum;
    @BindView(R.id.tv_fs_num)
    TextView tvFsNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    private ExamplePagerAdapter mExamplePagerAdapter;
    private FragmentContainerHelper mFragmentContainerHelper;
    private UsePresenter usePresenter;

    /**
     * Tab titles in page order. Title i labels the tab for fragments.get(i), so this array and the
     * order of the fragments added in initDatas must change together.
     */
    private static final String[] CHANNELS = new String[]{"邂逅", "动态"};
    /**
     * Fixed-size list view over CHANNELS. It is assigned only here, so getCount always reports 2
     * tabs.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Pages for the ViewPager, filled in initDatas before the adapter is built over this list.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutId() {
        // Layout for this screen. It must contain every id bound by the @BindView fields above, or
        // binding fails before initDatas runs.
        return R.layout.activity_mine_send_list;
    }

    /**
     * Order matters here: the presenter must exist before initData() calls it, and
     * initMagicIndicator() must run before any page selection, because it creates
     * mFragmentContainerHelper, which both the click handler and the page listener use.
     */
    @Override
    public void initDatas() {
        // The order of adds fixes the page order: page 0 is MeetUnexpectedlyFragment and page 1 is
        // UserDataTrendsFragment, matching CHANNELS index by index.
        fragments.add(new MeetUnexpectedlyFragment());
        fragments.add(new UserDataTrendsFragment());
        usePresenter = new UsePresenter(this);
        mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), fragments);
        //初始化指示器
        initMagicIndicator();
        //设置与ViewPager关联
        viewPager.setAdapter(mExamplePagerAdapter);
        // The request is sent last, after the pager is wired, so the tabs are usable while member
        // info is still loading or if it fails.
        initData();

    }

    /**
     * Requests member info with an empty parameter map. The code-0 path, the non-zero-code path
     * and the error path each call dismissDialog.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.memberinfo(map, new Consumer<BaseResponse<MemberInfoEntity>>() {
            @Override
            public void accept(BaseResponse<MemberInfoEntity> request) throws Exception {
                // Only code 0 counts as success. Any other code shows the server's message as a
                // toast and leaves the header views unchanged.
                if (request.getCode() == 0) {
                    // getData() and getMemberinfo() are dereferenced without checks, so a code-0
                    // response must carry both.
                    MemberInfoEntity.MemberinfoBean data = request.getData().getMemberinfo();
                    dismissDialog();
                    // A blur of radius 90 is applied through bitmapTransform. The background
                    // therefore shows a heavily blurred copy of the same image the avatar shows
                    // sharp.
                    MultiTransformation transformations = new MultiTransformation(new BlurTransformation(90));
                    //加载背景
                    Glide.with(MineSendListActivity.this).load(request.getData().getMemberinfo().getImage())
                            .apply(RequestOptions.bitmapTransform(transformations)).into(headBg);
                    //加载头像
                    Glide.with(MineSendListActivity.this).load(request.getData().getMemberinfo().getImage()).into(ivHead);
                    // Concatenating with an empty string turns the value into text. A null value
                    // becomes the literal text null instead of throwing.
                    tvNickName.setText(data.getNickname() + "");
                    tvAddress.setText(data.getWork_address() + "");
                    tvUserId.setText("ID:" + data.getId());
                    // Each counter shows its number, a line break, then its label. For example,
                    // love_num 12 gives "12" with the label on the second line.
                    tvXhNum.setText(data.getLove_num() + "\n喜欢");
                    tvFsNum.setText(data.getFans_num() + "\n粉丝");
                    tvZanNum.setText(data.getZan() + "\n收到的赞");
                    boolean is_vip = data.isIs_vip();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Only timeouts and unknown-host failures produce a toast. Every throwable,
                // whatever its type, is logged with its message.
                if (throwable instanceof SocketTimeoutException) {
                    //请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });

    }

    @Override
    public void configViews() {
        // INVISIBLE hides the iv_show icon inside the title bar but keeps its space, so the rest
        // of the bar does not shift the way it would with GONE.
        barLayout.findViewById(R.id.iv_show).setVisibility(View.INVISIBLE);

    }

    /**
     * Builds the tab strip and links it to the ViewPager both ways. A title tap moves the pager,
     * and a page selection moves the indicator through mFragmentContainerHelper. This must run
     * before any page selection, since both paths use the helper created here.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Held through the SimplePagerTitleView type so the text, size, typeface and
                // colour setters below apply. The index captured here is the one the click handler
                // sends to the pager.
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_ccc));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCurrentItem also fires onPageSelected below when the page actually
                        // changes, which calls handlePageSelected with the same index. Both
                        // branches pass the same index, so taps on index 0 and index 1 behave
                        // alike.
                        viewPager.setCurrentItem(index);
                        if (index == 0) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        } else if (index == 1) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        }
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the fixed width set below, 20dp wide and 2dp high
                // with 3dp corner radius, rather than at the title's width. The dp values are
                // converted to pixels for the current screen density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then shrinks as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.teal_FF2D55));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Created after setNavigator so the helper drives the navigator already attached to
        // magicIndicator.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        // 设置页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动页面同步indicator
                mFragmentContainerHelper.handlePageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
