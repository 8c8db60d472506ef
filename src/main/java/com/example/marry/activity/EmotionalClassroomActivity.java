/*
 * Fetches the emotional classroom list once, when initDatas runs, through UsePresenter.classroom
 * and shows it in a RecyclerView. Tapping an item opens BaseWebViewActivity with the title "情感课堂"
 * and that item's ext_url. The layout manager, adapter and click listener are all created inside
 * the success callback, so the list has no adapter until a successful response arrives. Failed
 * requests show a toast for timeouts or unknown hosts and log the message.
 */
package com.example.marry.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.EmotionalClassroomAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.ClassroomEntity;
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

public class EmotionalClassroomActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emotional_classroom;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("情感课堂");
        usePresenter = new UsePresenter(this);
        initData();
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void configViews() {
    }

    private void initData() {
        // Sent empty: the request carries no filters or paging, so the whole list arrives in one
        // response.
        Map<String, String> params = new HashMap<>();
        usePresenter.classroom(params, request -> {
            if (request.getCode() == 0) {
                List<ClassroomEntity> data = request.getData();
                EmotionalClassroomAdapter emotionalClassroomAdapter = new EmotionalClassroomAdapter(R.layout.item_emotional_classroom_view, data);
                // For an empty list the placeholder layout is shown instead of a blank area; the
                // adapter is still attached below.
                if (data.size()==0){
                    emotionalClassroomAdapter.setEmptyView(Util.getView(this,R.layout.empt_no_data));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(emotionalClassroomAdapter);
                emotionalClassroomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle=new Bundle();
                        bundle.putString("title","情感课堂");
                        // The lambda captures the same list the adapter displays, so position
                        // indexes both; for example a tap on the third row opens data.get(2)'s
                        // ext_url.
                        bundle.putString("url",data.get(position).getExt_url());
                        ActivityUtils.startActivity(bundle,EmotionalClassroomActivity.this,BaseWebViewActivity.class);
                    }
                });
            } else {
                // A non-zero code shows the server's message and leaves the list without an
                // adapter.
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }

        }, throwable -> {
            //请求失败
            dismissDialog();
            // Same error mapping as the other screens: toast on timeout or unknown host, silence
            // on ConnectException, log in every case.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                // 连接失败时不提示
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }
}
