/*
 * Shows the list returned by UsePresenter.activityList. initDatas sets the title, creates the
 * presenter and sends the request once. On a code-0 response, a new MyAcitivitiesAdapter is built
 * over the returned list and given an empty-state view when the list has no items, then attached
 * with a LinearLayoutManager. Other codes and request errors end in a toast and dismissDialog, and
 * errors are also logged.
 */
package com.example.marry.activity;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.MyAcitivitiesAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.ActiivtyEntlty;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActivitiesActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    private UsePresenter usePresenter;

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_activities;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("我的活动");
        // The presenter must exist before initData, since the request is sent through it. The list
        // is loaded only when initDatas runs.
        usePresenter = new UsePresenter(this);
        initData();

    }

    /**
     * Sends an empty parameter map and uses the returned list directly as the adapter's data.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.activityList(map, new Consumer<BaseResponse<List<ActiivtyEntlty>>>() {
            @Override
            public void accept(BaseResponse<List<ActiivtyEntlty>> request) throws Exception {
                if (request.getCode() == 0) {
                    List<ActiivtyEntlty> data = request.getData();
                    // A new adapter is built for each successful response, and setAdapter replaces
                    // any earlier one.
                    MyAcitivitiesAdapter adapter = new MyAcitivitiesAdapter(R.layout.item_my_activities_view, data);
                    // data is dereferenced directly, so a code-0 response must carry a non-null
                    // list. An empty list gets the empt_no_data layout as a placeholder in place
                    // of rows.
                    if (data.size() == 0) {
                        adapter.setEmptyView(Util.getView(MyActivitiesActivity.this, R.layout.empt_no_data));
                    }
                    recyclerView.setAdapter(adapter);
                    // LinearLayoutManager's default orientation gives a vertical list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(MyActivitiesActivity.this));
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Only timeouts and unknown-host failures produce a toast. Every throwable is
                // logged with its message.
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
    }
}
