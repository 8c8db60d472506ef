/*
 * Lists entries fetched once through UsePresenter.kefulist when the screen is set up. Tapping a
 * row opens a private RongCloud conversation whose target and title come from that row's entry.
 * There is no paging or refresh, so the list reflects only that single request.
 */
package com.example.marry.matchmakingcenter;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.KeFuListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.KefuListEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客服中心: the service staff; tapping one opens a private chat with them.
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initDatas before the request below, which goes through it.
     */
    private UsePresenter usePresenter;
    private KeFuListAdapter keFuListAdapter;
    /**
     * Backs both the adapter and the click handler. The click handler indexes this list by the
     * tapped position.
     */
    private List<KefuListEntity> allList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("客服中心");
        usePresenter = new UsePresenter(this);
        keFuListAdapter = new KeFuListAdapter(R.layout.item_kefu_list_view, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(keFuListAdapter);
        // The progress dialog is dismissed on every outcome below: success, server error or thrown
        // error.
        showDialog();
        // The request carries no parameters, so the map stays empty.
        Map<String, Object> map = new HashMap<>();
        usePresenter.kefulist(map, request -> {
            if (request.getCode() == 0) {
                // Rows are appended, but initDatas makes the only request, so the list starts
                // empty before this.
                allList.addAll(request.getData());
                keFuListAdapter.setNewData(allList);
                keFuListAdapter.notifyDataSetChanged();
                // The no-data view is set only when the server returns an empty list.
                if (allList.size() == 0) {
                    keFuListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }
                dismissDialog();
            } else {
                // A non-zero code shows the server's message and leaves the list unchanged.
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Only a timeout and an unknown host produce a toast. Other errors are just logged.
            if (throwable instanceof SocketTimeoutException) {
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
        keFuListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is used directly as an index into allList, which is the list the
            // adapter shows.
            KefuListEntity kefu = allList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", kefu.getNickname());
            // The row's id serves as the targetId in the extras and as the conversation target.
            // The nickname goes in as the title.
            bundle.putString("targetId", kefu.getId());
            RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, "" + kefu.getId(), bundle);
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
