/*
 * Shows a paged list of posts in a RecyclerView and lets the user open a post, toggle its zan
 * state, browse its images or delete it. initDatas builds the presenter and an adapter over the
 * shared allList, then requests page 0. configViews wires pull-to-refresh, which clears the list,
 * resets page to 0 and reloads, and load-more, which advances page, fetches and appends. Every
 * successful page appends to allList and registers the click handlers again; these handlers read
 * allList by position at click time. A failed request steps page back by one, so the next
 * load-more asks for the same page again.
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
import com.example.marry.adapter.TrendsAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MyMeberDontaiEntiy;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;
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

public class UserDataTrendsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private TrendsAdapter trendsAdapter;
    /**
     * Single list behind the adapter. Pages are appended to it in arrival order, and the click
     * handlers edit or remove items in place. Only pull-to-refresh empties it.
     */
    List<MyMeberDontaiEntiy.ListBean>allList=new ArrayList<>();
    private UsePresenter usePresenter;
    /**
     * Zero-based page number sent with each request. Load-more increments it before fetching,
     * refresh resets it to 0, and a failed fetch lowers it by one but not below 0. For example, if
     * page 2 fails, page drops to 1 and the next load-more requests 2 again.
     */
    private int page=0;
    public static UserDataTrendsFragment newInstance(String param1, String param2){
        UserDataTrendsFragment fragment = new UserDataTrendsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public UserDataTrendsFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void initDatas() {
        // The refresh handler in configViews uses both usePresenter and trendsAdapter, which are
        // created here.
        usePresenter = new UsePresenter(this);
        trendsAdapter=new TrendsAdapter(R.layout.item_trends_view,allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(trendsAdapter);
        getInitData();
    }

    /**
     * 获取用户动态列表
     */
    private void getInitData() {
        Map<String, String> map = new HashMap<>();
        map.put("page",page+"");
        // Requests the current page. The first lambda gets the reply, where code 0 means success;
        // the second gets transport errors.
        usePresenter.getMemberDongtai(map, request -> {
            if (request.getCode() == 0) {
                List<MyMeberDontaiEntiy.ListBean> list = request.getData().getList();
                // Appends rather than replaces, so the list grows page by page until a refresh
                // clears it.
                allList.addAll(list);
                // Because allList is cumulative, it is empty here only when no page so far has
                // returned an item, e.g. page 0 came back with an empty list.
                if (allList.size()==0){
                    trendsAdapter.setEmptyView(Util.getView(getActivity(),R.layout.empt_no_data));
                }
                // Passes the same list object the adapter was built with, so later edits to
                // allList from the handlers are what the adapter draws after a notify.
                trendsAdapter.setNewData(allList);
                trendsAdapter.notifyDataSetChanged();
                // Set again after every successful page. The handler looks up allList by the
                // tapped position, so rows from every loaded page open their own id.
                trendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle=new Bundle();
                        bundle.putString("id",allList.get(position).getId()+"");
                        ActivityUtils.startActivity(bundle,getActivity(), TrendsDetailsActivity.class);
                    }
                });
                //处理点赞、查看图片和删除动态
                trendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()){
                            case R.id.iv_zan:

                                Map<String, String> map = new HashMap<>();
                                // The server replies with the new zan status, and good_count is
                                // adjusted locally: with good_count 5, status true gives 6 and
                                // false gives 4.
                                map.put("member_dongtai_id",allList.get(position).getId()+"");
                                usePresenter.ZanDongtai(map, request -> {
                                    if (request.getCode() == 0) {

                                        allList.get(position).setZan(request.getData().isStatus());
                                        if (request.getData().isStatus()){
                                            allList.get(position).setGood_count(allList.get(position).getGood_count()+1);
                                        }else {
                                            allList.get(position).setGood_count(allList.get(position).getGood_count()-1);
                                        }
                                        // Only this row is redrawn, since no item positions
                                        // change.
                                        adapter.notifyItemChanged(position);
                                        dismissDialog();
                                    } else {
                                        ToastUtils.showShort(request.getMessage());
                                        dismissDialog();
                                    }
                                }, throwable -> {
                                    dismissDialog();
                                    // Timeouts and unknown hosts show a toast, a ConnectException
                                    // shows none, and every error is logged; the other error
                                    // handlers follow the same pattern.
                                    if (throwable instanceof SocketTimeoutException) {
                                        ToastUtils.showShort("网络请求超时");
                                    } else if (throwable instanceof ConnectException) {

                                    } else if (throwable instanceof UnknownHostException) {
                                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                    }

                                    Log.i("TAG", "ssss" + throwable.getMessage());
                                });


                                break;
                            // Every image view and both image rows open the browser on the post's
                            // full image list, always starting at the first image whichever one
                            // was tapped.
                            case R.id.iv_1:
                            case R.id.iv_2:
                            case R.id.iv_3:
                            case R.id.iv_4:
                            case R.id.iv_5:
                            case R.id.line2:
                            case R.id.line3:
                                List<String> array_image = allList.get(position).getArray_image();
                                PhotoUtil.browser(getActivity())
                                        .setBigImageUrls(array_image)
                                        .setSaveImage(false)
                                        .setPosition(0)
                                        .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                            @Override
                                            public void onSaveImageResult(String s) {

                                            }
                                        })
                                        .build();
                                break;
                            case R.id.tv_del: //删除动态
                                // The delete request is sent only from the callback given after
                                // the button label. The last callback is empty, so choosing it
                                // changes nothing.
                                new AlertDialogUtil().show(getActivity(), "温馨提示", "确认是否删除此条动态？", "确定", sure -> {
                                    Map<String, String> map2 = new HashMap<>();
                                    map2.put("id",allList.get(position).getId()+"");
                                    usePresenter.deleteMemberDongtai(map2, request -> {
                                        if (request.getCode() == 0) {
                                            // The item is removed locally only after the server
                                            // reports code 0. A full refresh follows because every
                                            // later row's position shifts by one.
                                            allList.remove(position);
                                            adapter.notifyDataSetChanged();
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
                                }, can -> {

                                });

                                break;
                        }
                    }
                });

            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Undoes the increment from load-more so the same page is requested next time;
                // Math.max keeps the first page at 0.
                page = Math.max(0, page - 1);
            }
        }, throwable -> {
            dismissDialog();
            // Same step-back as for a non-zero code, applied to transport failures.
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
    public AppCompatActivity getCurrentActivity() {
        // The cast holds only while the host activity is an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trends;
    }

    @Override
    public void configViews() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page moves forward before the request is made. The footer is closed immediately
                // rather than when the reply arrives.
                page++;
                refreshlayout.finishLoadMore();
                getInitData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                // Clearing before the reload keeps page 0 from being appended after the old rows,
                // and the notify empties the view while the request is in flight.
                allList.clear();
                trendsAdapter.notifyDataSetChanged();
                page=0;
                getInitData();

            }
        });
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
