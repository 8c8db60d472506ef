/*
 * Shows the user's order list. initDatas binds an OrderListAdapter to the shared allOrderlist and
 * then calls initData, which asks UsePresenter.myorderlist for orders with an empty parameter map.
 * On code 0 the returned orders are appended to that list and the adapter is refreshed, with the
 * no-data layout shown when the list is empty. Any other code, or a thrown error, shows a toast
 * and dismisses the dialog.
 */
package com.example.marry.activity;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.OrderListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.OrderListBean;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UsePresenter usePresenter;
    private OrderListAdapter orderListAdapter;
    /**
     * Backing list for the adapter, filled in place by the success callback so the adapter and
     * this activity share one list object.
     */
    private List<OrderListBean.OrderlistBean> allOrderlist = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的订单");
        usePresenter = new UsePresenter(this);
        // The adapter must exist before initData runs, because both callbacks below call its
        // methods.
        orderListAdapter = new OrderListAdapter(R.layout.item_my_order_list_view, allOrderlist);
        recyclerView.setAdapter(orderListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        barLayout.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // No filter is sent; the request map stays empty.
        HashMap<String, String> map = new HashMap<>();
        usePresenter.myorderlist(map,
                request -> {
            // Only code 0 counts as success; any other code carries a message that is shown as a
            // toast.
            if (request.getCode() == 0) {
                List<OrderListBean.OrderlistBean> orderlist = request.getData().getOrderlist();
                // Appends rather than replaces; initData runs once, from initDatas, so the list
                // starts empty here.
                allOrderlist.addAll(orderlist);
                // The size is checked after appending, so an empty response on this first load
                // shows the no-data layout.
                if (allOrderlist.size() == 0) {
                    orderListAdapter.setEmptyView(Util.getView(MyOrderActivity.this, R.layout.empt_no_data));
                }
                orderListAdapter.setNewData(allOrderlist);
                orderListAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
                    dismissDialog();
                    // SocketTimeoutException and UnknownHostException each get a toast; a
                    // ConnectException or any other error only reaches the log line below.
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
    public void onClick(View view) {

    }

    @Override
    public void addDisposable(Disposable subscription) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }
}
