/*
 * Shows a paged feed of DongTaiEntity items under five channel tabs, fetching each page through
 * UsePresenter.dongtaiList. Tab clicks, pull-to-refresh and a successful love action all reset
 * pageNum to 0, clear allData and reload, while load-more raises pageNum and appends. allData is
 * the one list the adapter displays, so every change to it is followed by an adapter notify.
 * listVersion ties each reply to the list it was asked for, and failed requests step pageNum back
 * so the same page is asked again.
 */
package com.example.marry.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.TrendsDetailsActivity;
import com.example.marry.adapter.HomeTrendsAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.DongTaiEntity;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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
 * 动态
 */
public class HomeDynamicFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Index of the last page asked for, starting at 0 for the first page; load-more raises it by
     * one and a failed request lowers it again.
     */
    int pageNum = 0;
    /**
     * Sent as the type parameter; a tab click sets it to the tab index, 0 to 4.
     */
    private int requestType = 0;
    /** Raised by each first-page request, so a reply to a list that was cleared since is dropped. */
    private int listVersion = 0;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeTrendsAdapter homeTrendsAdapter;
    UsePresenter usePresenter;
    /**
     * The one list the adapter shows: the fragment mutates it in place and then notifies the
     * adapter, rather than handing over a new list.
     */
    List<DongTaiEntity> allData = new ArrayList<>();

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_dynamic;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Null while the fragment is detached, as getActivity returns then; the cast assumes the
        // host is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    private static final String[] CHANNELS = new String[]{"推荐", "同城", "异性", "我喜欢", "喜欢我"};
    /**
     * Arrays.asList gives a fixed-size view over CHANNELS, so titles can be replaced but not added
     * or removed; its size sets the tab count.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public void initDatas() {
        // Order matters: the adapter and presenter must exist before initData runs, since its
        // reply handlers use both. The tab click listeners also use the adapter, but they only
        // fire after the user taps.
        initMagicIndicator();
        usePresenter = new UsePresenter(this);
        homeTrendsAdapter = new HomeTrendsAdapter(R.layout.item_home_trends_view, allData);
        recyclerView.setAdapter(homeTrendsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
    }

    /**
     * 获取动态列表
     */
    final void initData() {
        // Both values go out as strings, for example type "1" and page "2" for the third page of
        // tab 1.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + requestType);
        map.put("page", "" + pageNum);
        // A first-page request raises listVersion; later pages reuse it. Example: listVersion is
        // 4, a tab click asks page 0 and takes 5, a load-more then asks page 1 still under 5; a
        // refresh asks page 0 under 6, so any reply still tagged 5 is ignored.
        final int version = pageNum == 0 ? ++listVersion : listVersion;
        usePresenter.dongtaiList(map
                , request -> {
                    // Checked before the result code, so a stale reply neither appends rows, shows
                    // a toast, changes pageNum nor dismisses the dialog.
                    if (version != listVersion) return;
                    if (request.getCode() == 0) {
                        List<DongTaiEntity> data = request.getData();
                        // New rows are appended, so page 0 must follow a clear of allData; the
                        // empty-view test runs after the append, so an empty later page keeps the
                        // rows already shown. Example: page 0 with no rows shows the empty view,
                        // page 3 with no rows after 20 loaded does not.
                        allData.addAll(data);
                        if (allData.size() == 0) {
                            homeTrendsAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_data));
                        }
                        homeTrendsAdapter.setNewData(allData);
                        homeTrendsAdapter.notifyDataSetChanged();
                        // Both click listeners are set again after each successful page; they read
                        // allData at click time and index it by adapter position.
                        homeTrendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", allData.get(position).getId() + "");
                                ActivityUtils.startActivity(bundle, getActivity(), TrendsDetailsActivity.class);
                            }
                        });

                        //点赞
                        homeTrendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.line_xh) {
                                    // The server toggles the state, and the list reloads from
                                    // page 0 on success.
                                        Map<String, String> map = new HashMap<>();
                                        // The dialog shown here is dismissed on every reply path:
                                        // success, error code and throwable.
                                        showDialogs();
                                        map.put("member_dongtai_id", allData.get(position).getId() + "");
                                        usePresenter.dongtaiLove(map
                                                , request2 -> {
                                                    if (request2.getCode() == 0) {
                                                        dismissDialog();
                                                        // Resetting pageNum and clearing before initData
                                                        // makes it a first-page request, which raises
                                                        // listVersion and drops replies for the old list.
                                                        pageNum = 0;
                                                        allData.clear();
                                                        homeTrendsAdapter.notifyDataSetChanged();
                                                        initData();
                                                    } else {
                                                        ToastUtils.showShort(request2.getMessage());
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
                                } else if (view.getId() == R.id.iv_zan) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("member_dongtai_id", allData.get(position).getId() + "");
                                    // No reload here: the reply only updates this row.
                                    usePresenter.ZanDongtai(map
                                            , request2 -> {
                                                if (request2.getCode() == 0) {
                                                    // is_zan takes the returned status and good_count
                                                    // moves by one to match, for example 7 becomes 8
                                                    // when status is true and 6 when it is false.
                                                    allData.get(position).setIs_zan(request2.getData().isStatus());
                                                    if (request2.getData().isStatus()) {
                                                        // 点赞加一
                                                        allData.get(position).setGood_count(allData.get(position).getGood_count() + 1);
                                                    } else {
                                                        // 取消点赞
                                                        allData.get(position).setGood_count(allData.get(position).getGood_count() - 1);
                                                    }
                                                    // Redraws only the changed row instead of the whole
                                                    // list.
                                                    adapter.notifyItemChanged(position);
                                                    dismissDialog();
                                                } else {
                                                    ToastUtils.showShort(request2.getMessage());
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

                                } else if (view.getId() == R.id.iv_head) {
                                    Bundle bundle = new Bundle();
                                    // The profile is opened with the member id from memberinfo,
                                    // passed as a string under userId.
                                    bundle.putString("userId", allData.get(position).getMemberinfo().getId() + "");
                                    ActivityUtils.startActivity(bundle, getActivity(), PersonDataActivity.class);
                                } else if (view.getId() == R.id.line2 || view.getId() == R.id.line3) {
                                    List<String> array_image = allData.get(position).getArray_image();
                                    // Opens the images of this item starting at the first one,
                                    // with saving turned off and an empty save callback.
                                    PhotoUtil.browser(getActivity())
                                            .setBigImageUrls(array_image)
                                            .setSaveImage(false)
                                            .setPosition(0)
                                            .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                                @Override
                                                public void onSaveImageResult(String localFilePath) {

                                                }
                                            })
                                            .build();
                                }
                            }
                        });
                        dismissDialog();
                    } else if (request.getCode() != 0) {
                        // Stepping pageNum back lets the next load-more ask for the same page
                        // again; the > 0 guard keeps a failed first page at 0. Example: page 3
                        // fails, pageNum goes to 2, and the next load-more asks page 3.
                        if (pageNum > 0) pageNum--;
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }

                }, throwable -> {
                    // Same step-back as the error-code branch, so a network failure on page 3 is
                    // retried as page 3.
                    if (pageNum > 0) pageNum--;
                    dismissDialog();
                    // ConnectException matches a branch with no body, so it ends with no toast but
                    // is still logged below.
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
    }

    List<Fragment> fragments = new ArrayList<>();
    private ExamplePagerAdapter mExamplePagerAdapter;

    //初始化tag
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode is off, so titles keep their own widths; the 0.35 pivot sets where the
        // selected title is scrolled to.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check allows an empty navigator; with mDataList as set above it returns
                // 5.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mFragmentContainerHelper is assigned at the end of initMagicIndicator;
                        // this runs only on a tap, after that assignment.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // The chain maps tab index i to requestType i; an index above 4 would
                        // leave the previous type, which five channels never produce.
                        if (index == 0) {
                            requestType = 0;
                        } else if (index == 1) {
                            requestType = 1;
                        } else if (index == 2) {
                            requestType = 2;
                        } else if (index == 3) {
                            requestType = 3;
                        } else if (index == 4) {
                            requestType = 4;
                        }
                        // Clearing, resetting pageNum and reloading makes this a first-page
                        // request under a new listVersion, so a reply still pending for the old
                        // tab is dropped.
                        allData.clear();
                        homeTrendsAdapter.notifyDataSetChanged();
                        pageNum = 0;
                        showDialogs();
                        initData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width rather than the title width;
                // all sizes are converted from dp to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Override
    public void configViews() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Finishes the loading animation at once rather than on response; a failed
                // load-more steps pageNum back, so the next load-more asks for that page again.
                refreshLayout.finishLoadMore();
                // Load-more keeps listVersion, so its reply is appended to the current list.
                // Example: pageNum 2 becomes 3.
                pageNum = pageNum + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Like load-more, the animation is finished at once instead of when the reply
                // arrives.
                refreshLayout.finishRefresh();
                // A refresh starts a new listVersion through the page 0 request, so pending
                // load-more replies for the old list are dropped.
                pageNum = 0;
                allData.clear();
                homeTrendsAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }
}
