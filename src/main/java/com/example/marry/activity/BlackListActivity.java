/*
 * Builds the list adapter over allList, then loads the blacklist with a progress dialog up. On
 * success allList is refilled in place from the reply and the adapter refreshed; on any outcome
 * the dialog is dismissed. Tapping a row reads that row's user id, asks for confirmation, and
 * sends the id as to_mid to the remove call. Every remove reply's message is toasted, and only
 * code 0 reloads the list.
 */
package com.example.marry.activity;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.BlackListlAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.BlackListEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The members the user has blocked. Tapping a row asks whether to take that member off the
 * blacklist; on success the list is loaded again.
 */
public class BlackListActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BlackListlAdapter blackListlAdapter;
    /**
     * Shared with the adapter, which was built over this same list; getList clears and refills it
     * rather than replacing it, so the positions the click handler receives index the rows on
     * screen.
     */
    private List<BlackListEntity.ListBean> allList = new ArrayList<>();
    private UsePresenter usePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("黑名单");
        usePresenter = new UsePresenter(this);
        blackListlAdapter = new BlackListlAdapter(R.layout.item_black_list_view, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(blackListlAdapter);
        // Runs after the presenter and adapter are set, since getList uses both.
        getList();
    }

    private void getList() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        usePresenter.blackList(map, request -> {
            if (request.getCode() == 0) {
                // Cleared first so that a reload after a removal does not append the old rows a
                // second time.
                allList.clear();
                allList.addAll(request.getData().getList());
                blackListlAdapter.setNewData(allList);
                blackListlAdapter.notifyDataSetChanged();
                // Each of the three outcomes dismisses the dialog shown at the start of getList.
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

    @Override
    public void configViews() {
        blackListlAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The id is read at tap time, before the dialog opens, so the member sent for removal
            // is the one on the tapped row.
            String userId = allList.get(position).getUser_id();
            new AlertDialogUtil().show(this, "温馨提示", "确认将该用户移出黑名单 ？", "确定", remove -> {
                Map<String, Object> map = new HashMap<>();
                map.put("to_mid", userId);
                usePresenter.deleteBlack(map, request -> {
                    ToastUtils.showShort(request.getMessage());
                    if (request.getCode() == 0) {
                        // The whole list is fetched again instead of dropping the row locally, so
                        // the screen matches what the server now holds.
                        getList();
                    }
                }, throwable -> {
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                });
            }, cancel -> {});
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
