/*
 * Shows the user's gifts, either received or sent, in a list fetched through
 * UsePresenter.getMyGift. initDatas loads the received gifts (type 0). The title bar's tv_dwon
 * opens GiftTypePop, and its choice relabels that view and reloads the list with type 0 or 1.
 * Every successful load builds a fresh adapter, so the new list replaces the old one.
 */
package com.example.marry.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.MineGiftAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.GiftListEntity;
import com.example.marry.popwindow.GiftTypePop;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心 我的礼物
 */
public class MineGiftActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GiftTypePop giftTypePop;
    private UsePresenter usePresenter;

    /**
     * Only the first load reads this; choices from the pop pass their own giftType and leave this
     * field unchanged.
     */
    private int type = 0;   //0 收到的   1 送出的

    MineGiftAdapter mineGiftAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_gift;
    }

    @Override
    public void initDatas() {
        giftTypePop = new GiftTypePop(this);
        usePresenter = new UsePresenter(this);
        initData(type);
    }

    private void initData(int giftType) {
        Map<String, String> editMap = new HashMap<>();
        // The type goes to the server as a string, "0" or "1".
        editMap.put("type", giftType + "");
        usePresenter.getMyGift(editMap, response -> {
            if (response.getCode() == 0) {
                List<GiftListEntity> list = response.getData();
                // A new adapter per response means switching type replaces the shown list instead
                // of adding to it.
                mineGiftAdapter = new MineGiftAdapter(R.layout.item_my_gift_view, list);
                // An empty list gets a LinearLayoutManager and the no-data view; otherwise gifts
                // lay out in a 4-column grid, so 10 gifts fill rows of 4, 4 and 2.
                if (list.size() == 0) {
                    mineGiftAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(mineGiftAdapter);
                } else {
                    recyclerView.setAdapter(mineGiftAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                }
            } else {
                // On a non-zero code the server message is shown and the current list stays as it
                // was.
                ToastUtils.showShort(response.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {//请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }


    @Override
    public void configViews() {
        // Tapping tv_dwon in the title bar opens the type pop anchored on barLayout.
        barLayout.findViewById(R.id.tv_dwon).setOnClickListener(v -> giftTypePop.showOnAnchor(barLayout, 17, 3, 0, 0));

        giftTypePop.setOnClickListener(new GiftTypePop.OnClickListener() {
            @Override
            public void onClickListener(int type) {
                TextView textView = barLayout.findViewById(R.id.tv_dwon);
                int giftType = 0;
                // Pop value 0 selects received gifts; any other value is treated as sent (type 1).
                if (type == 0) {
                    textView.setText("我收到的");
                    giftType = 0;
                } else {
                    textView.setText("我送出的");
                    giftType = 1;
                }
                initData(giftType);
            }
        });
    }

    /**
     * Subscriptions handed here are not kept, so this activity never disposes them.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
