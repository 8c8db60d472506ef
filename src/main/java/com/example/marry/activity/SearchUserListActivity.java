/*
 * Shows paged user search results in a list with pull-to-refresh and load-more. The "searchType"
 * extra picks one of three presenter calls. Type "1" sends the "type" extra, "2" sends thirteen
 * filter extras, and "3" sends the "key" extra as keywords. Each call also sends the current page.
 * Every successful reply is appended to allList, which the adapter shares, so pages pile up until
 * a refresh clears them and resets the page. Tapping a row opens PersonDataActivity with that
 * row's id as "userId".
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
import com.example.marry.adapter.SearchListlAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.SearchUserEntity;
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

public class SearchUserListActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchListlAdapter searchListlAdapter;
    /**
     * The adapter is built on this list and setNewData passes it again, so adding or clearing here
     * changes what the list shows once the adapter is notified.
     */
    private List<SearchUserEntity.ListBean> allList = new ArrayList<>();
    private UsePresenter usePresenter;
    /**
     * Page numbers start at 0 and rise by one on each load-more; a failed load takes its step back.
     * For example, two pull-ups request page 2.
     */
    private int page = 0;
    /**
     * Read once in initDatas; the starting intent must carry this extra, since equals is called on
     * it.
     */
    private String searchType;

    @Override
    public void initDatas() {
        barLayout.setTitle("搜索结果");
        usePresenter = new UsePresenter(this);
        searchListlAdapter = new SearchListlAdapter(R.layout.item_search_list_user_view, allList);
        recyclerView.setAdapter(searchListlAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each of the three requests dismisses this dialog on success, on a server error and on a
        // thrown error.
        showDialog();
        searchType = getIntent().getStringExtra("searchType");
        if (searchType.equals("1")) {
            requestType1();
        } else if (searchType.equals("2")) {
            //找人搜索
            requestType2();
        } else if (searchType.equals("3")) {
            //精准搜索
            requestType3();
        }
    }


    /**
     * Sends the thirteen filter extras plus the page, wrapped by Util.body, while the other two
     * requests pass their map as it is.
     */
    private void requestType2() {
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("year", getIntent().getStringExtra("year"));
        mapBody.put("address", getIntent().getStringExtra("address"));
        mapBody.put("height", getIntent().getStringExtra("height"));
        mapBody.put("shape", getIntent().getStringExtra("shape"));
        mapBody.put("education", getIntent().getStringExtra("education"));
        mapBody.put("income", getIntent().getStringExtra("income"));
        mapBody.put("occupation", getIntent().getStringExtra("occupation"));
        mapBody.put("native_place", getIntent().getStringExtra("native_place"));
        mapBody.put("house", getIntent().getStringExtra("house"));
        mapBody.put("car", getIntent().getStringExtra("car"));
        mapBody.put("marriage", getIntent().getStringExtra("marriage"));
        mapBody.put("child", getIntent().getStringExtra("child"));
        mapBody.put("xingzuo", getIntent().getStringExtra("xingzuo"));
        mapBody.put("page", "" + page);

        usePresenter.tiaoJianSeach(Util.body(mapBody), result -> {

            if (result.getCode() == 0) {
                List<SearchUserEntity.ListBean> list = result.getData().getList();
                // Appends rather than replaces, so page 1's rows follow page 0's.
                allList.addAll(list);
                // The size is checked after appending, so the empty view is set only when no page
                // so far has returned a user; for example, a first page with zero users sets it.
                if (allList.size() == 0) {
                    searchListlAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }
                searchListlAdapter.setNewData(allList);
                searchListlAdapter.notifyDataSetChanged();
                dismissDialog();
            } else {
                ToastUtils.showShort(result.getMessage());
                dismissDialog();
                // Math.max keeps a failed first request at page 0 instead of letting it drop to
                // -1.
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            // Thrown errors also step the page back, before the error type is checked.
            page = Math.max(0, page - 1);

            // Only a timeout or an unknown host shows a toast; every error is logged.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });

    }

    /**
     * Sends the "key" extra under the name keywords. Unlike requestType2, it sets no empty view
     * when nothing is found.
     */
    private void requestType3() {
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("keywords", getIntent().getStringExtra("key"));
        mapBody.put("page", "" + page);

        usePresenter.jingzSeach(mapBody, result -> {
            if (result.getCode() == 0) {
                List<SearchUserEntity.ListBean> list = result.getData().getList();
                allList.addAll(list);
                searchListlAdapter.setNewData(allList);
                searchListlAdapter.notifyDataSetChanged();
                dismissDialog();
            } else {
                ToastUtils.showShort(result.getMessage());
                dismissDialog();
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            page = Math.max(0, page - 1);
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });

    }

    /**
     * Sends the "type" extra with the page, and handles the reply the same way as the keyword
     * search.
     */
    private void requestType1() {
        Map<String, String> mapBody = new HashMap<>();
        mapBody.put("type", getIntent().getStringExtra("type"));
        mapBody.put("page", "" + page);

        usePresenter.gonggeSeach(mapBody, result -> {
            if (result.getCode() == 0) {
                List<SearchUserEntity.ListBean> list = result.getData().getList();
                allList.addAll(list);
                searchListlAdapter.setNewData(allList);
                searchListlAdapter.notifyDataSetChanged();
                dismissDialog();
            } else {
                ToastUtils.showShort(result.getMessage());
                dismissDialog();
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            page = Math.max(0, page - 1);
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

        // position indexes allList directly; this holds because the adapter's data is that same
        // list.
        searchListlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation before it goes into the
                // bundle.
                bundle.putString("userId", allList.get(position).getId() + "");
                ActivityUtils.startActivity(bundle, SearchUserListActivity.this, PersonDataActivity.class);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner stops at once, before the request ends. A failed request takes the
                // page count back, so the next load more asks for that page again.
                refreshLayout.finishLoadMore();
                page = page + 1;
                // Uses the same dispatch on searchType as initDatas, so load-more always repeats
                // the original search with the next page.
                if (searchType.equals("1")) {
                    requestType1();
                } else if (searchType.equals("2")) {
                    //找人搜索
                    requestType2();
                } else if (searchType.equals("3")) {
                    //精准搜索
                    requestType3();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner stops at once. The page and the list are then reset, and the emptied
                // list is shown before the first page is requested again.
                refreshLayout.finishRefresh();
                page = 0;
                // The list is cleared before the request, so a failed refresh leaves the list
                // empty.
                allList.clear();
                searchListlAdapter.notifyDataSetChanged();
                if (searchType.equals("1")) {
                    requestType1();
                } else if (searchType.equals("2")) {
                    //找人搜索
                    requestType2();
                } else if (searchType.equals("3")) {
                    //精准搜索
                    requestType3();
                }
            }
        });
    }

    @Override
    public void addDisposable(Disposable mDisposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // BaseActivity uses this id as the screen layout, and the layout must hold the three views
        // bound above.
        return R.layout.activity_search_user_list;
    }
}
