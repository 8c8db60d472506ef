/*
 * Screen that shows one amount from the server and a paged list of entries, with a button that
 * opens StartWithDrawalActivity. Each page is requested through UsePresenter.tixianList with the
 * page number. Successful results are appended to allData, which the adapter also displays. The
 * page counter and allData are shared by onResume, pull-to-refresh and load-more. The first two
 * reset them to page 0, while load-more advances the counter and appends. A failed request rolls
 * the counter back, so the same page is requested again next time.
 */
package com.example.marry.matchmakingcenter;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.TixianListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.TxListEntity;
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
 * 申请提现: the withdrawable amount and the withdrawals made so far, page by page; the button opens
 * the withdrawal form. The list is loaded again from the first page whenever the screen resumes.
 */
public class CashWithdrawalActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_dtx)
    TextView tvDtx;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_tx)
    AppCompatButton btnTx;
    /**
     * Created in initDatas, and every request below goes through it.
     */
    private UsePresenter usePresenter;
    private TixianListAdapter tixianListAdapter;
    /**
     * Zero-based page index sent to the server. It grows by one per load-more and returns to 0 on
     * refresh or resume.
     */
    private int page = 0;
    /**
     * The same list object is handed to the adapter and to setNewData, so clearing or appending
     * here changes what the list shows once the adapter is notified.
     */
    private List<TxListEntity.ListBean> allData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("申请提现");
        usePresenter = new UsePresenter(this);
        // The adapter is built around allData, so onResume and refresh can clear the list just by
        // clearing allData.
        tixianListAdapter = new TixianListAdapter(R.layout.item_tixian_list_view, allData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tixianListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the state on every resume, including after returning from the withdrawal form.
        // The list then always restarts at page 0. This line relies on initDatas having already
        // created the adapter.
        page = 0;
        allData.clear();
        tixianListAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Requests one page and appends it to allData.
     */
    private void initData() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        // The page goes over as a decimal string, so the first request sends "0" and the third
        // sends "2".
        map.put("page", page + "");
        usePresenter.tixianList(map, request -> {
            if (request.getCode() == 0) {
                // The amount is shown through string concatenation, so a number such as 120.5 is
                // printed as it is, with no formatting.
                tvDtx.setText("" + request.getData().getTixian());
                // Pages accumulate. For example, if page 0 brings 10 rows and page 1 brings 8,
                // allData holds 18 after the second load.
                allData.addAll(request.getData().getList());
                tixianListAdapter.setNewData(allData);
                tixianListAdapter.notifyDataSetChanged();
                // The empty view is set only when no rows have arrived across all pages so far.
                if (allData.size() == 0) {
                    tixianListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Undoes the increment from load-more. If page 2 fails, page returns to 1, and the
                // next load-more requests 2 again. Math.max keeps a failed first page at 0.
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            // The same rollback applies when the request itself fails, such as on a timeout or
            // with no network.
            page = Math.max(0, page - 1);
            // A timeout and an unknown host each get their own toast. A ConnectException or any
            // other error shows no toast and is only logged below.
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The load-more spinner is closed before the request is sent. The dialog from
                // initData is what signals the request in progress.
                refreshlayout.finishLoadMore();
                // Advances first so that initData requests the next page. The error paths above
                // undo this step if the request fails.
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh repeats the onResume reset: back to page 0, an emptied list, then a new
                // first-page request.
                refreshlayout.finishRefresh();
                page = 0;
                allData.clear();
                tixianListAdapter.notifyDataSetChanged();
                initData();
            }
        });
        btnTx.setOnClickListener(view -> {
            // When the opened screen closes, onResume reloads this list from page 0.
            ActivityUtils.startActivity(CashWithdrawalActivity.this, StartWithDrawalActivity.class);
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
