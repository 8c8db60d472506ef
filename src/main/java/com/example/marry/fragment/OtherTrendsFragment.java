/*
 * Shows a paged list of another member's posts for the id in the host activity's "userId" intent
 * extra, with pull to refresh and load more. initDatas creates the presenter and an adapter over
 * the shared allList, shows a loading dialog and fetches the current page. Each successful
 * response appends to allList, rebinds the adapter and reattaches the item and child click
 * handlers. configViews wires the refresh layout: load more increments page before fetching, while
 * refresh resets page to 0 and clears allList first. Child clicks toggle a like, open a post's
 * images, or delete a post after confirmation, and the like and delete paths edit allList in
 * place.
 */
package com.example.marry.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.TrendsDetailsActivity;
import com.example.marry.adapter.OtherTrendsAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MyMeberDontaiEntiy;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说说
 */
public class OtherTrendsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Single backing list shared with trendsAdapter; the click handlers index into it by adapter
     * position, so its order has to match the rows on screen.
     */
    List<MyMeberDontaiEntiy.ListBean> allList=new ArrayList<>();

    UsePresenter usePresenter;
    private OtherTrendsAdapter trendsAdapter;
    /**
     * Zero-based page index sent with each request; load more adds one, refresh sets it to 0, and
     * a failed load steps it back by one but never below 0.
     */
    private int page=0;

    public OtherTrendsFragment() {
        // Required empty public constructor
    }


    /**
     * Both parameters are ignored; the fragment gets an empty argument Bundle and reads the member
     * id from the host activity's intent instead.
     */
    public static OtherTrendsFragment newInstance(String param1, String param2) {
        OtherTrendsFragment fragment = new OtherTrendsFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trends;
    }

    @Override
    public void initDatas() {
        // The presenter is handed this fragment as its view and must exist before getInitData
        // runs.
        usePresenter=new UsePresenter(this);
        // The adapter wraps allList itself, so changes to allList appear once the adapter is
        // notified.
        trendsAdapter = new OtherTrendsAdapter(R.layout.item_trends_view,allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(trendsAdapter);
        // The loading dialog shown here is dismissed by the success, error-code and exception
        // paths of getInitData alike.
        showDialogs();
        getInitData();
    }

    /**
     * Requests the current page of posts for the member given as "to_mid"; the page goes out as a
     * decimal string, so page 2 is sent as "2".
     */
    private void getInitData() {
        Map<String, String> map=new HashMap<>();
        map.put("to_mid",getActivity().getIntent().getStringExtra("userId"));
        map.put("page",""+page);
        usePresenter.OtherMemberDongtai(map, request -> {
            if(request.getCode() == 0){
                dismissDialog();
                List<MyMeberDontaiEntiy.ListBean> list =request.getData().getList();

                // Appends rather than replaces: after a refresh has cleared allList only the new
                // page remains, while load more accumulates pages.
                allList.addAll(list);
                // The empty view is set only when nothing at all has been loaded; an empty later
                // page on top of existing items changes nothing here.
                if(allList.size() == 0){
                    trendsAdapter.setEmptyView( Util.getView(getActivity(),R.layout.empt_no_data) );
                }
                trendsAdapter.setNewData(allList);
                trendsAdapter.notifyDataSetChanged();
                // The listeners are reassigned on every successful load and read allList at click
                // time, so they act on the items present when tapped.
                trendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        // The post id is passed as a string under "id" to TrendsDetailsActivity.
                        bundle.putString("id",""+allList.get(position).getId());
                        ActivityUtils.startActivity(bundle,getActivity(), TrendsDetailsActivity.class);
                    }
                });
                trendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()){
                            case R.id.iv_zan:
                                Map<String, String> map=new HashMap<>();
                                map.put("member_dongtai_id",""+allList.get(position).getId());
                                // The server reply says whether the post is now liked; the local
                                // count moves by one to match, e.g. good_count 5 with status true
                                // becomes 6, and with status false becomes 4.
                                usePresenter.ZanDongtai(map, request -> {
                                    if(request.getCode() == 0){
                                        allList.get(position).setZan(request.getData().isStatus());
                                        if(request.getData().isStatus()){
                                            allList.get(position).setGood_count(allList.get(position).getGood_count() + 1);
                                        }else{
                                            allList.get(position).setGood_count(allList.get(position).getGood_count() - 1);
                                        }

                                        // Only the tapped row is rebound, since no other row's
                                        // data changed.
                                        adapter.notifyItemChanged(position);
                                        dismissDialog();
                                    }else{
                                        ToastUtils.showShort(request.getMessage());
                                        dismissDialog();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        dismissDialog();
                                        // Timeouts and unknown hosts get a short toast, a refused
                                        // connection shows nothing, and every exception is logged.
                                        if (throwable instanceof SocketTimeoutException) {                   //请求超时
                                            ToastUtils.showShort("网络请求超时");
                                        } else if (throwable instanceof ConnectException) {              //服务器开小差
                                        } else if (throwable instanceof UnknownHostException) {
                                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                        }
                                        Log.i("TAG", "ssss" + throwable.getMessage());

                                    }
                                });
                                break;
                            case R.id.line2:
                            case R.id.line3:
                                // Tapping either image area opens the post's array_image list in
                                // the photo browser at the first image, with saving turned off.
                                List<String> array_image = allList.get(position).getArray_image();
                                PhotoUtil.browser(getActivity())
                                        .setBigImageUrls(array_image) //原图imageList
                                        .setSaveImage(false) //是否显示保存原图按钮
                                        .setPosition(0) //初始化位置
                                        .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                            @Override
                                            public void onSaveImageResult(String saveImagePath) {

                                            }
                                        })
                                        .build();

                                break;
                            case R.id.tv_del:
                                // The delete request is sent only from the confirm button; the
                                // cancel callback does nothing.
                                new AlertDialogUtil().show(getActivity(), "温馨提示", "确认是否删除此条动态？", "确定"
                                        , sure -> {
                                            Map<String, String> map1=new HashMap<>();
                                            map1.put("member_dongtai_id",""+allList.get(position).getId());
                                            usePresenter.deleteMemberDongtai(map1, request -> {
                                                if(request.getCode() == 0){
                                                    // Removes by the position captured at tap time, then
                                                    // rebinds every row because later rows shift up by
                                                    // one.
                                                    allList.remove(position);
                                                    adapter.notifyDataSetChanged();
                                                    dismissDialog();
                                                }else{
                                                    ToastUtils.showShort(request.getMessage());
                                                    dismissDialog();
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    dismissDialog();
                                                    if (throwable instanceof SocketTimeoutException) {                   //请求超时
                                                        ToastUtils.showShort("网络请求超时");
                                                    } else if (throwable instanceof ConnectException) {              //服务器开小差
                                                    } else if (throwable instanceof UnknownHostException) {
                                                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                                    }
                                                    Log.i("TAG", "ssss" + throwable.getMessage());

                                                }
                                            });
                                        }, can -> {

                                        });
                                break;
                        }
                    }
                });

            }else{
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Stepping back lets the next load more ask for the same page again, e.g. a failed
                // page 3 leaves page at 2 and the next load more requests 3; Math.max keeps a
                // failed first load at 0.
                page = Math.max(0, page - 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissDialog();
                // Same step back as for an error code, so an exception also leaves the failed page
                // to be retried.
                page = Math.max(0, page - 1);
                if (throwable instanceof SocketTimeoutException) {                   //请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {              //服务器开小差
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());

            }
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void configViews() {
        // Both handlers stop their indicator right away, before the request they start has
        // answered.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                page=page+1;
                getInitData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Order matters: reset page, empty the list and notify the adapter so it holds no
                // stale rows, then fetch page 0.
                page=0;
                allList.clear();
                trendsAdapter.notifyDataSetChanged();
                getInitData();
            }
        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
