/*
 * Lists team members for a chosen level in a RecyclerView and opens a member's profile when a row
 * is tapped. A popup opened from the title bar picks the filter: all, first level or second level.
 * Choosing a filter clears the shared list, stores the level in requestType and reloads. Each load
 * sends requestType to the team request and appends the reply to allval, the same list the adapter
 * holds, so the clear before each reload is what keeps earlier rows out. Error replies show the
 * server message; network errors show toasts for a timeout or an unknown host and are logged.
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
import com.example.marry.popwindow.SinglesGroupTypePop;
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
import java.util.Map;

/****
 * 团队
 */
public class TeamGroupActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_dwon)
    TextView tvDown;
    private UsePresenter usePresenter;
    private SinglesFroupAdapter singlesFroupAdapter;
    //1级 2级 团队会员
    private int requestType=0;
    private SinglesGroupTypePop typePop;
    /**
     * Backing list shared with the adapter; row positions index straight into it.
     */
    List<SinglesGroupEntity> allval=new ArrayList<>();
    @Override
    public void initDatas() {
        usePresenter=new UsePresenter(this);
        typePop=new SinglesGroupTypePop(this);
        singlesFroupAdapter=new SinglesFroupAdapter(R.layout.item_singles_gourp_view,allval);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(singlesFroupAdapter);
        // Loads the "all" filter on first open, since requestType starts at 0.
        initData();
    }
    /**
     * 请求数据
     */
    private void initData() {
        // Every branch of the callbacks closes this dialog.
        showDialog();
        Map<String,String> map=new HashMap<>();
        // requestType is sent as text: "0", "1" or "2".
        map.put("type",""+requestType);
        usePresenter.hongTeam(map,request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                // An empty reply shows the no-data view; allval is already empty here when the
                // popup handler cleared it first.
                if (request.getData().size()==0){
                    singlesFroupAdapter.setNewData(allval);
                    singlesFroupAdapter.notifyDataSetChanged();
                    singlesFroupAdapter.setEmptyView(Util.getView(TeamGroupActivity.this,R.layout.empt_no_data));
                }else {
                    List<SinglesGroupEntity> data = request.getData();
                    // The list only grows here; the popup handler clears it before each reload, so
                    // rows from two levels are not mixed.
                    allval.addAll(data);
                    singlesFroupAdapter.setNewData(allval);
                    singlesFroupAdapter.notifyDataSetChanged();
                    // The click listener is set again on each non-empty load; it reads the id at
                    // the tapped position in allval and passes it as the "userId" string extra.
                    singlesFroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle=new Bundle();
                            bundle.putString("userId",""+allval.get(position).getId());
                            ActivityUtils.startActivity(bundle,TeamGroupActivity.this, PersonDataActivity.class);
                        }
                    });
                }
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
        // The filter label is found inside the title bar layout, and the popup is anchored to that
        // bar.
        barLayout.findViewById(R.id.tv_dwon).setOnClickListener(v -> {
            typePop.showOnAnchor(barLayout, 17, 3,
                    0, 0);
            // The three labels are given in the order that matches positions 0, 1 and 2 in the
            // handler below.
            typePop.setData("全部","一级","二级");
        });
        typePop.setOnClickListener(new SinglesGroupTypePop.OnClickListener() {
            @Override
            public void onClickListener(int selPosition) {
                TextView viewById = barLayout.findViewById(R.id.tv_dwon);
                // Clearing before the request keeps old rows out of the new level; a position
                // outside 0 to 2 leaves requestType and the label unchanged but still clears and
                // reloads.
                allval.clear();
                singlesFroupAdapter.notifyDataSetChanged();
                if(selPosition==0){
                    viewById.setText("全部");
                    requestType=0;
                }else if(selPosition==1){
                    viewById.setText("一级");
                    requestType=1;
                }else if(selPosition==2){
                    viewById.setText("二级");
                    requestType=2;
                }
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singles_group;
    }

    /**
     * Left empty, so disposables passed here are not stored.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
