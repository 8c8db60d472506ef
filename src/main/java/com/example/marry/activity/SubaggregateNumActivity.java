/*
 * Shows a paged list of love-count detail records. The title and the type come from the launching
 * intent, and each request sends that type along with the current page. Replies are appended to
 * allList, which the adapter displays, and tapping a row opens PersonDataActivity with that row's
 * id. Pull-to-refresh resets the page and clears the list before reloading, while load more asks
 * for the next page. The page counter is shared by the refresh handlers and the request callbacks.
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
import com.example.marry.adapter.LoveNumListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.DetailsLoveNumEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱心数详情
 */
public class SubaggregateNumActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;


    private UsePresenter usePresenter;
    /**
     * Pages are zero-based; refresh resets to 0, load more adds 1 and a failed load takes it back.
     */
    private int page = 0;
    private LoveNumListAdapter loveNumListAdapter;

    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list
     * instance.
     */
    List<DetailsLoveNumEntity.ListBean> allList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_subaggregate_num;
    }

    @Override
    public void initDatas() {
        // Both the title and type extras come from whoever starts this activity.
        barLayout.setTitle(getIntent().getStringExtra("title"));
        usePresenter = new UsePresenter(this);
        loveNumListAdapter = new LoveNumListAdapter(R.layout.item_fs_list_view, allList);
        recyclerView.setAdapter(loveNumListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The type is sent unchanged; if the extra is missing, getStringExtra returns null and
        // null goes into the map.
        map.put("type", getIntent().getStringExtra("type"));
        map.put("page", "" + page);
        usePresenter.memberloveDetailsNum(map, request -> {
            if (request.getCode() == 0) {
                // A null data block counts as an empty result: the no-data view is set, and the
                // page counter is left unchanged.
                if (request.getData() == null) {
                    loveNumListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                    return;
                }
                List<DetailsLoveNumEntity.ListBean> list = request.getData().getList();
                // Appends instead of replacing, so pages accumulate; onRefresh clears the list
                // first so the next reply starts fresh.
                allList.addAll(list);
                if (allList.size() == 0) {
                    loveNumListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }
                // setNewData is handed the same allList the adapter was built with.
                loveNumListAdapter.setNewData(allList);
                loveNumListAdapter.notifyDataSetChanged();
                dismissDialog();

                // The listener is set again on each successful reply. It reads allList at tap
                // time, so position indexes into all loaded pages.
                loveNumListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", allList.get(position).getId());
                        ActivityUtils.startActivity(bundle, SubaggregateNumActivity.this, PersonDataActivity.class);
                    }
                });

            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Undoes the step made by load more, never going below 0; for example, a failed
                // request for page 3 returns page to 2.
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            page = Math.max(0, page - 1);
            if (throwable instanceof SocketTimeoutException) {
                //发生超时异常时的操作。
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //发生网络异常时的操作。
            } else if (throwable instanceof UnknownHostException) {
                //发生网络异常时的操作。
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    @Override
    public void configViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner stops at once, before the next page arrives. A failed request steps
                // page back, so the next load more asks for that page again.
                refreshLayout.finishLoadMore();
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page to 0 and empties the list before the request, so the first
                // page replaces what was shown.
                refreshLayout.finishRefresh();
                page = 0;
                allList.clear();
                loveNumListAdapter.notifyDataSetChanged();
                initData();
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
}
