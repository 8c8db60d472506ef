/*
 * Hosts a two-tab home screen: a ViewPager of two child fragments under a MagicIndicator title
 * strip, plus a search button and a refresh button. initDatas builds the page list and adapter,
 * sets up the indicator, then sends two requests through one UsePresenter. The first is a
 * recommendation list that opens a TuiJianDialog, and the second is a version check that may open
 * an XUpdate prompt. Title taps reach the static FragmentContainerHelper, which only
 * initMagicIndicator creates, so the indicator must be built first. Each request's error handler
 * dismisses the dialog, shows a toast for a timeout or unknown host, and logs the message.
 */
package com.example.marry.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.activity.SearchUserActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.TuiJianDialog;
import com.example.marry.entity.TuijianListEntity;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Static, so it outlives this instance. It is assigned only in initMagicIndicator and read by
     * title clicks to move the indicator to the tapped index.
     */
    public static FragmentContainerHelper mFragmentContainerHelper;

    private static final String[] CHANNELS = new String[]{"邂逅", "同城"};
    /**
     * Supplies the indicator's title count and text. It is a fixed-size view over CHANNELS, so it
     * holds two entries, and their order matches the pages in fragments.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_refreh)
    AppCompatTextView tvRefresh;
    UsePresenter usePresenter;
    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Page list handed to the pager adapter. Index 0 is the HomeMeetUnexpectedlyFragment page and
     * index 1 the IntraiTyNewFragment page, matching the order of mDataList.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept across initDatas calls, so a repeat call reuses the same child instances that the
     * refresh button in configViews acts on.
     */
    private HomeMeetUnexpectedlyFragment homeMeetUnexpectedlyFragment = null;
    private IntraiTyNewFragment intraiTyNewFragment;

    @Override
    public void attachView() {

    }

    public HomeFragment() {

        // Required empty public constructor
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }


    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initDatas() {
        // Created before getTuiJIan and checkVersion, since both send their requests through it.
        usePresenter = new UsePresenter(this);
        // Cleared first, so a repeat call still leaves exactly two pages instead of appending
        // duplicates.
        fragments.clear();
        if (homeMeetUnexpectedlyFragment == null) {
            homeMeetUnexpectedlyFragment = new HomeMeetUnexpectedlyFragment();
        }
        if (intraiTyNewFragment == null) {
            intraiTyNewFragment = new IntraiTyNewFragment();
        }
        fragments.add(homeMeetUnexpectedlyFragment);
        fragments.add(intraiTyNewFragment);
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), fragments);
        // Runs before the adapter is set, so mFragmentContainerHelper exists by the time any title
        // can be tapped.
        initMagicIndicator();
        viewPager.setAdapter(mExamplePagerAdapter);

        getTuiJIan();
        checkVersion();

    }

    /**
     * Sends the platform and the installed version name. When the reply code is 0 and its data
     * reports a change, it builds a map in the JSON shape DefaultUpdateParser reads, and shows the
     * parsed result in an XUpdate prompt 85% of the screen width.
     */
    private void checkVersion() {
        Map body = new HashMap<>();
        body.put("type", "android");
        body.put("banben", UpdateUtils.getVersionName(getActivity()));
        usePresenter.checkVersion(body, request -> {
            if (request.getCode() == 0) {
                if (request.getData().isIschange()) {


                Map map = new HashMap();
                map.put("Code", 0);
                map.put("Msg", "");
                map.put("UpdateStatus", 1);
                // The installed version code plus one, so the parsed entry is always newer than
                // the installed build; for example, 12 becomes 13.
                map.put("VersionCode", UpdateUtils.getVersionCode(getActivity()) + 1);
                map.put("mIsShowNotification", true);
                map.put("mIsAutoInstall", true);
                // The name shown is the installed version name; the reply supplies only the change
                // text and the download URL.
                map.put("VersionName", UpdateUtils.getVersionName(getActivity()));
                map.put("ModifyContent", request.getData().getContent());
                map.put("DownloadUrl", request.getData().getApkUrlPath());

                XUpdate.newBuild(getActivity())
                        .promptWidthRatio(.85f)
                        .promptTopResId(R.mipmap.icon_update_bg)
                        .promptThemeColor(getActivity().getResources().getColor(R.color.textColor))
                        .promptButtonTextColor(getActivity().getResources().getColor(R.color.white))
                        .build()
                        .update(new DefaultUpdateParser().parseJson(new Gson().toJson(map)));
            }
            }else {
                // A non-zero code shows the server message and opens no prompt.
                ToastUtils.showShort(request.getMessage());

                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // A ConnectException shows no toast, but every failure is still logged below.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * Requests the recommendation list with status "0". On success it marks every entry selected
     * and opens one TuiJianDialog. The dialog's callback sends a follow request for the ids the
     * user leaves selected.
     */
    private void getTuiJIan() {
        Map map = new HashMap();
        map.put("status", "0");
        usePresenter.isTan(map, request -> {
            if (request.getCode() == 0) {
                List<TuijianListEntity.ListBean> list = request.getData().getList();
                // The dialog opens inside the loop at the last index, so it receives a fully
                // selected list; an empty list opens no dialog.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                    if (i == list.size() - 1) {
                        TuiJianDialog tuiJianDialog = new TuiJianDialog(getActivity());
                        // Dialog width is the default display width in pixels, passed to initView
                        // before showDialog.
                        tuiJianDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), list);
                        tuiJianDialog.showDialog();
                        tuiJianDialog.setOnItemClickListener(new TuiJianDialog.OnClickListener() {
                            @Override
                            public void onItemClick(List<TuijianListEntity.ListBean> list) {

                                // Builds a comma-joined list of the selected ids. For example, ids
                                // 4 and 9 give "4,9,", and the substring below drops the final
                                // comma to send "4,9".
                                String to_id_arr = "";
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).isSelect()) {
                                        to_id_arr = to_id_arr + list.get(j).getId() + ",";
                                    }
                                    // The follow request is sent once, at the last element, after
                                    // all ids are collected, and not at all when none is selected.
                                    if (j == list.size() - 1 && !to_id_arr.isEmpty()) {

                                        Map map = new HashMap();
                                        map.put("to_id_arr", to_id_arr.substring(0, to_id_arr.length() - 1));
                                        usePresenter.isFollow(map, request -> {
                                            // Success only closes the loading dialog; the
                                            // recommendation list is not requested again.
                                            if (request.getCode() == 0) {
                                                dismissDialog();
                                            } else {
                                                ToastUtils.showShort(request.getMessage());

                                                dismissDialog();
                                            }
                                        }, throwable -> {
                                            dismissDialog();
                                            if (throwable instanceof SocketTimeoutException) {
                                                ToastUtils.showShort("网络请求超时");
                                            } else if (throwable instanceof ConnectException) {

                                            } else if (throwable instanceof UnknownHostException) {
                                                ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                            }
                                            Log.i("TAG", "ssss" + throwable.getMessage());
                                        });

                                    }
                                }
                            }
                        });
                    }

                }
            } else {
                // A non-zero code closes the dialog without a toast.
                dismissDialog();

            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * Builds a title strip with one ColorFlipPagerTitleView per channel and a fixed-size rounded
     * line indicator. It attaches the strip to magicIndicator, then wraps magicIndicator in the
     * shared FragmentContainerHelper.
     */
    private void initMagicIndicator() {
        CommonNavigator mCommonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width instead of sharing the strip evenly.
        // The 0.35 pivot sets where the selected title sits when the strip scrolls.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setScrollPivotX(0.35f);

        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Unselected titles use text_ccc and the selected one uses black, both at 16sp
                // bold.
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);

                titleView.setText(mDataList.get(index));
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                titleView.setNormalColor(getResources().getColor(R.color.text_ccc));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager, then the indicator. Only indices 0 and 1 reach
                        // handlePageSelected, which covers both channels.
                        viewPager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                mFragmentContainerHelper.handlePageSelected(index);
                                break;
                            case 1:
                                mFragmentContainerHelper.handlePageSelected(index);
                                break;

                        }
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width rather than the title width,
                // 5dp tall with 3dp corners. The two interpolators move the line's ends at
                // different rates while paging.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.teal_200));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // Created after setNavigator, so the helper drives the navigator just attached.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

    }


    @Override
    public void configViews() {
        // The search button opens SearchUserActivity with no extras.
        tvSearch.setOnClickListener(v -> {


            ActivityUtils.startActivity(getActivity(), SearchUserActivity.class);

        });
        tvRefresh.setOnClickListener(v -> {
            // Each child page refreshes only when its static flag is set. The flags are read from
            // IntraiTyFragment and HomeMeetUnexpectedlyFragment, and both checks run, so one tap
            // can refresh both pages.
            if (IntraiTyFragment.isRefreh) {
                intraiTyNewFragment.setIsRefreh();
            }

            if (HomeMeetUnexpectedlyFragment.isRefreh1) {
                homeMeetUnexpectedlyFragment.setIsRefreh();
            }
        });

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // The host activity must be an AppCompatActivity, otherwise the cast throws
        // ClassCastException.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void addDisposable(Disposable mDisposable) {

    }

}
