/*
 * Shows the wallet: two balance values and a list of entries filtered by a three-tab strip
 * labelled all, income and expense. initDatas builds the tab strip, binds MyWalletListAdapter to
 * the shared Allwallet list and loads with status "0". Each tab click clears the list, sets status
 * to "0", "1" or "2" from the tab index, and loads again through UsePresenter.myWallet. A code-0
 * response appends the entries, refreshes the adapter and writes both balances into tvGlad and
 * tvGiveGlad. The recharge button later reads tvGlad's text.
 */
package com.example.marry.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.HomeTrendsAdapter;
import com.example.marry.adapter.MyWalletListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.MyWalletListEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_glad)
    TextView tvGlad;
    @BindView(R.id.tv_give_glad)
    TextView tvGiveGlad;
    @BindView(R.id.btn_rechage)
    AppCompatButton btnRechage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created at the end of initMagicIndicator; tab clicks go through it to move the selection to
     * the tapped index.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Tab titles; their order fixes the status each tab sends, so index 0 sends "0", 1 sends "1"
     * and 2 sends "2".
     */
    private static final String[] CHANNELS = new String[] {"全部", "收入", "支出"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private HomeTrendsAdapter homeTrendsAdapter;
    private MyWalletListAdapter myWalletListAdapter;
    private UsePresenter usePresenter;
    /**
     * Sent as the "status" request parameter. It starts at "0" to match the first tab, and each
     * tab click overwrites it before reloading.
     */
    private String status = "0";
    /**
     * Shared with the adapter: initData appends to it, and tab clicks clear it before each reload.
     */
    List<MyWalletListEntity.WalletBean> Allwallet = new ArrayList<>();

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }


    @Override
    public void initDatas() {
        barLayout.setTitle("我的钱包");
        usePresenter = new UsePresenter(this);
        // The tab click handler uses myWalletListAdapter, but it only runs on a tap, after the
        // adapter is assigned two lines below.
        initMagicIndicator();
        myWalletListAdapter = new MyWalletListAdapter(R.layout.item_my_wallet_list_view, Allwallet);
        recyclerView.setAdapter(myWalletListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load uses the initial status "0".
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // status is read when the request is built, so a caller must set it before calling
        // initData, as the tab handler does.
        map.put("status",status);
        usePresenter.myWallet(map,
                request -> {
                    if (request.getCode() == 0) {
                        List<MyWalletListEntity.WalletBean> wallet = request.getData().getWallet();
                        // Appends to whatever the list holds; the tab handler's clear() keeps
                        // entries from different tabs from mixing.
                        Allwallet.addAll(wallet);

                        // Checked after appending, so the no-data layout is set only when this
                        // load and any earlier kept entries are all empty.
                        if (Allwallet.size() == 0) {
                            myWalletListAdapter.setEmptyView(Util.getView(MyWalletActivity.this, R.layout.empt_no_data));
                        }
                        myWalletListAdapter.setNewData(Allwallet);
                        myWalletListAdapter.notifyDataSetChanged();
                        // Concatenating with "" turns each balance into text whatever its type;
                        // tvGlad's text is the value the recharge button forwards.
                        tvGlad.setText(request.getData().getXibiinfo().getGlad()+"");
                        tvGiveGlad.setText(request.getData().getXibiinfo().getGive_glad()+"");
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        // On failure the list stays empty, because the tab click already cleared
                        // it.
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    // SocketTimeoutException and UnknownHostException each show a toast; a
                    // ConnectException or any other error is only logged.
                    if (throwable instanceof SocketTimeoutException) {
                        //判断超时异常
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                        //判断连接异常
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
    }

    @Override
    public void configViews() {
        // Forwards the balance text currently on screen, not a fresh server value, to
        // RechageActivity under the key "num". Before the first successful load it is whatever
        // text the layout starts with.
        btnRechage.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("num",tvGlad.getText().toString());
            ActivityUtils.startActivity(bundle,MyWalletActivity.this,RechageActivity.class);

        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths instead of being stretched to fill the
        // strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16.0f);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Normal and selected colors are the same, so titles look alike whether selected
                // or not; only the line indicator marks the chosen tab.
                simplePagerTitleView.setNormalColor(MyWalletActivity.this.getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(MyWalletActivity.this.getResources().getColor(R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator first, then clears and redraws the list so old
                        // entries vanish while the new request is pending.
                        mFragmentContainerHelper.handlePageSelected(index);
                        Allwallet.clear();
                        myWalletListAdapter.notifyDataSetChanged();
                        // Index maps straight to status; with three titles only indices 0 to 2
                        // occur.
                        if (index==0){
                            status = "0";
                        }else if (index == 1){
                            status = "1";
                        }else if (index == 2){
                            status = "2";
                        }
                        initData();

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of
                // matching each title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(MyWalletActivity.this.getResources().getColor(R.color.textColor));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper wraps magicIndicator after its navigator is attached, so handlePageSelected
        // in the tab handler updates that navigator.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Override
    public void addDisposable(Disposable subscription) {

    }
}
