/*
 * Shows a paged ranking list with three tabs and a total figure above it. Tapping a tab, pulling
 * to refresh or loading more changes the shared page and type fields and then calls initData,
 * which sends both to the presenter's newpaihang request. A successful response appends rows to
 * allData, the list the adapter shows, and sets the total text. A failure shows a toast where it
 * can and steps page back by one. Tapping a row opens PersonDataActivity with that row's id.
 * initDatas creates the presenter and the adapter that initData's callback uses, so it comes
 * before any request.
 */
package com.example.marry.matchmakingcenter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.adapter.ProtifKingAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.KingEntity;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.CrosheTabBarLayout;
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

public class KingActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_toatl_pritif)
    TextView tvTotalProfit;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private ProtifKingAdapter protifKingAdapter;

    private ExamplePagerAdapter mExamplePagerAdapter ;
    private FragmentContainerHelper mFragmentContainerHelper;

    private UsePresenter usePresenter;
    /**
     * Zero-based page sent with each request. Load-more raises it by one, and a tab change or a
     * refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Ranking type sent with each request. It equals the tapped tab's index, 0, 1 or 2, in the
     * order of CHANNELS.
     */
    private int type = 0;

    /**
     * Rows from every page loaded so far for the current type. The adapter is built on this list,
     * so clearing it and notifying empties the screen.
     */
    List<KingEntity.ListBean> allData = new ArrayList<>();


    @Override
    public void initDatas() {
        barLayout.setTitle("排行榜");
        usePresenter = new UsePresenter(this);
        protifKingAdapter = new ProtifKingAdapter(R.layout.item_protif_king_view, allData);
        recyclerView.setAdapter(protifKingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(KingActivity.this));
        // The first request uses page 0 and type 0, the first tab's values, because both fields
        // start at zero.
        initData();
        initMagicIndicator();
    }


    /**
     * Tab titles, one per CHANNELS entry. CHANNELS is static, so it is already set when this
     * instance field is initialised.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives three, one tab per title.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_333333));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator to the tapped tab. This relies on
                        // mFragmentContainerHelper, which is created at the end of
                        // initMagicIndicator.
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Switching type drops the old rows and restarts from page 0, so the new
                        // type's first page does not land below rows of another type.
                        page=0;
                        allData.clear();
                        protifKingAdapter.notifyDataSetChanged();
                        if (index==0) {
                            type=0;
                        }else if (index==1){
                            type=1;
                        }else if (index==2){
                            type=2;
                        }
                        initData();
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(getResources().getColor(R.color.textColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Built after the navigator is set on magicIndicator. Only the tab click handler uses it.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }


    /**
     * Sends the current type and page as strings, so type 1 and page 2 go out as "1" and "2". On
     * code 0 the returned rows are appended to allData, and each load-more adds a page below the
     * earlier ones.
     */
    private void initData() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("type",type+"");
        map.put("page",page+"");

        usePresenter.newpaihang(map, request -> {
            if (request.getCode() ==0) {
                // The total shown above the list comes from each successful response, the first
                // page as well as later ones.
                tvTotalProfit.setText("" + request.getData().getMoneyall());
                List<KingEntity.ListBean> list = request.getData().getList();
                if (list != null) {
                    allData.addAll(list);
                }
                protifKingAdapter.setNewData(allData);
                protifKingAdapter.notifyDataSetChanged();
                // The empty view is set when the response has no list or nothing has been loaded
                // at all. An empty later page that follows earlier rows leaves those rows on
                // screen.
                if (request.getData().getList()==null|| allData.size()==0 ) {
                    protifKingAdapter.setEmptyView(Util.getView(KingActivity.this,R.layout.empt_no_data));
                }
                // 注册点击事件
                protifKingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is looked up in allData, the list handed to the adapter, so row
                        // n opens the user whose id is at allData index n.
                        Bundle bundle =new Bundle();
                        bundle.putString("userId", "" +allData.get(position).getId());
                        ActivityUtils.startActivity(bundle, KingActivity.this, PersonDataActivity.class);
                    }
                });

                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Undoes the step that load-more made, so the next load-more asks for the same
                // page again. A failed page 3 leaves page at 2, and a failure at page 0 stays at 0
                // because of Math.max.
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            // Same rollback as for a non-zero code. Timeouts and unknown hosts show a toast,
            // connection errors are silent, and every error is logged.
            page = Math.max(0, page - 1);
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // 连接异常不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loading state is finished before the request is made. A failed request takes the
                // page number back, so the next load-more asks for that page again.
                refreshlayout.finishLoadMore();
                page=page+1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the rows and resets to page 0, so the list starts again from the first
                // page of the current type. finishRefresh runs right after initData is called, so
                // the spinner stops without waiting for the response.
                allData.clear();
                protifKingAdapter.notifyDataSetChanged();
                page=0;
                initData();
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_king;
    }




    /**
     * Tab titles. Their order sets the type value that each tab sends.
     */
    private static final String[] CHANNELS = new String[]{"总排行", "日排行", "月排行"};

}
