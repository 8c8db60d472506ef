/*
 * Lists members returned by the myxiajione request for a filter type and lets the user switch the
 * type from a popup in the title bar. initDatas builds the presenter, the popup and an adapter
 * backed by the shared allval list, then loads type 0. Each response is appended to allval.
 * Choosing a popup entry clears allval, stores the new requestType and loads again. Tapping a row
 * opens PersonDataActivity with that row's id.
 */
package com.example.marry.matchmakingcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.adapter.SinglesFroupAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.SinglesGroupEntity;
import com.example.marry.http.BaseResponse;
import com.example.marry.popwindow.SinglesGroupTypePop;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinglesGroupActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_dwon)
    TextView tvDown;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UsePresenter usePresenter;

    private SinglesGroupTypePop typePop;
    /**
     * Sent as the "type" parameter; for example, 1 becomes "1". The popup callback sets it to 0, 1
     * or 2 before each reload.
     */
    private int requestType = 0;
    /**
     * Backing list shared with the adapter. initData appends to it, the popup callback clears it,
     * and row clicks index into it by position.
     */
    List<SinglesGroupEntity> allval = new ArrayList<>();

    private SinglesFroupAdapter singlesFroupAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_singles_group;
    }

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(this);
        typePop = new SinglesGroupTypePop(this);
        // Entry order here matches the type values 0, 1 and 2 that the popup callback handles.
        typePop.setData("全部", "已付款", "待付款");
        // The adapter receives allval itself, so the later setNewData(allval) calls pass the same
        // list object.
        singlesFroupAdapter = new SinglesFroupAdapter(R.layout.item_singles_gourp_view, allval);
        recyclerView.setAdapter(singlesFroupAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        // Opens the loading dialog; the success, error-code and failure paths all close it.
        showDialog();
        Map<String, String> parms = new HashMap<>();
        parms.put("type", "" + requestType);
        usePresenter.myxiajione(parms, new Consumer<BaseResponse<List<SinglesGroupEntity>>>() {
            @Override
            public void accept(BaseResponse<List<SinglesGroupEntity>> request) throws Exception {
                if (request.getCode() == 0) {
                    dismissDialog();
                    // An empty response leaves allval as it was (empty after a popup switch) and
                    // attaches the empty-data layout as the adapter's empty view.
                    if (request.getData().size() == 0) {
                        singlesFroupAdapter.setNewData(allval);
                        singlesFroupAdapter.notifyDataSetChanged();
                        singlesFroupAdapter.setEmptyView(Util.getView(SinglesGroupActivity.this, R.layout.empt_no_data));
                    } else {
                        List<SinglesGroupEntity> data = request.getData();
                        // Results are appended, not replaced, so each reload depends on allval
                        // being cleared first, as the popup callback does. Loading again without
                        // clearing would show rows twice.
                        allval.addAll(data);
                        singlesFroupAdapter.setNewData(allval);
                        singlesFroupAdapter.notifyDataSetChanged();

                        // Reattached after each non-empty load. The position maps directly into
                        // allval because the adapter shows that list in order.
                        singlesFroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", "" + allval.get(position).getId());
                                ActivityUtils.startActivity(bundle, SinglesGroupActivity.this, PersonDataActivity.class);
                            }
                        });

                    }

                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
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
        // The tv_dwon view is looked up inside the title bar, not through the bound tvDown field.
        barLayout.findViewById(R.id.tv_dwon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePop.showOnAnchor(barLayout, 17, 3, 0, 0);
            }
        });

        typePop.setOnClickListener(new SinglesGroupTypePop.OnClickListener() {
            @Override
            public void onClickListener(int type) {
                TextView textView = barLayout.findViewById(R.id.tv_dwon);
                // The list is cleared for every callback, even for a type outside 0 to 2. In that
                // case no request is made and the list stays empty.
                allval.clear();
                singlesFroupAdapter.notifyDataSetChanged();
                // Each known type updates the title label and requestType, then starts a fresh
                // load.
                if (type == 0) {
                    textView.setText("全部");
                    requestType = 0;
                    initData();
                } else if (type == 1) {
                    textView.setText("已付款");
                    requestType = 1;
                    initData();
                } else if (type == 2) {
                    textView.setText("未付款");
                    requestType = 2;
                    initData();
                }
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
