/*
 * Shows a two-column grid of image entries loaded page by page from memberImage, with
 * pull-to-refresh and load-more sharing one page counter. Every successful reply appends to
 * allList, which the adapter also displays. A refresh or delete clears the list and reloads from
 * page 0, and listVersion drops replies meant for a list cleared in between. Tapping an item opens
 * its image in a browser, and tapping a child view asks for confirmation, deletes the entry on the
 * server and reloads.
 */
package com.example.marry.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.MeetUnexpectedlAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MeberImageEntity;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeetUnexpectedlyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeetUnexpectedlyFragment extends BaseFragment {


    private MeetUnexpectedlAdapter meetUnexpectedlAdapter;
    private UsePresenter usePresenter;
    /**
     * Zero-based page index, sent as a string. Load-more raises it, refresh and delete reset it to
     * 0, and a failed page lowers it again.
     */
    private int page = 0;
    /** Raised by each first-page request, so a reply to a list that was cleared since is dropped. */
    private int listVersion = 0;
    /**
     * Shared with the adapter, so appending or clearing here changes what the grid shows once
     * notified.
     */
    List<MeberImageEntity.ListBean> allList = new ArrayList();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    public MeetUnexpectedlyFragment() {
        // Required empty public constructor
    }

    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_meet_unexpectedly;
    }


    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     * The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeetUnexpectedlyFragment.
     */
    public static MeetUnexpectedlyFragment newInstance(String param1, String param2) {
        MeetUnexpectedlyFragment fragment = new MeetUnexpectedlyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initDatas() {
        // The loading dialog opened here is closed by dismissDialog on every outcome of the first
        // request.
        showDialogs("加载中...");
        usePresenter = new UsePresenter(this);
        meetUnexpectedlAdapter = new MeetUnexpectedlAdapter(R.layout.item_meet_unexpectedly_view, allList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(meetUnexpectedlAdapter);
        initData();
    }

    private void initData() {
        Map map = new HashMap();
        map.put("page", page + "");
        // Page 0 takes a new version, and later pages reuse the current one. For example, page 2
        // is sent with version 3, then the user refreshes and page 0 is sent with version 4. When
        // the page-2 reply arrives, 3 no longer matches, so it is dropped instead of being
        // appended to the new list.
        final int version = page == 0 ? ++listVersion : listVersion;
        usePresenter.memberImage(map, request -> {
            if (version != listVersion) return;
            if (request.getCode() == 0) {
                dismissDialog();
                List<MeberImageEntity.ListBean> list = request.getData().getList();
                // Appends rather than replaces, so pages build up. Every page-0 request follows a
                // clear, except the first one.
                allList.addAll(list);
                // The empty view appears only when nothing has loaded at all, not when a later
                // page returns no rows.
                if (allList.size() == 0) {
                    meetUnexpectedlAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_data));
                }
                meetUnexpectedlAdapter.setNewData(allList);
                meetUnexpectedlAdapter.notifyDataSetChanged();
                // Both listeners are set again on every successful reply, and each reads allList
                // by position at click time.
                meetUnexpectedlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        List<String> list = new ArrayList<>();
                        // Opens the browser on a one-image list holding just the tapped entry,
                        // hence position 0, with saving turned off.
                        list.add(allList.get(position).getImage());
                        PhotoUtil.browser(getActivity())
                                .setBigImageUrls(list).setSaveImage(false)
                                .setPosition(0)
                                .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                    @Override
                                    public void onSaveImageResult(String s) {

                                    }
                                })
                                .build();
                    }
                });
                meetUnexpectedlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                        new AlertDialogUtil().show(getActivity(), "温馨提示", "确认是否删除此条邂逅？", "确定", sure -> {
                            Map map = new HashMap();
                            // The id is read from allList when the user confirms. A successful
                            // delete clears the list and reloads page 0, which also raises
                            // listVersion.
                            map.put("member_image_id", allList.get(position).getId() + "");
                            usePresenter.deleteMyXiehou(map, request -> {
                                if (request.getCode() == 0) {
                                    allList.clear();
                                    meetUnexpectedlAdapter.notifyDataSetChanged();
                                    page = 0;
                                    initData();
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
                    }
                });
            } else {
                // Steps the page back so the next load-more retries the same page; page 0 stays at
                // 0.
                if (page > 0) page--;
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Network failures roll the page back the same way. A ConnectException gets no toast
            // but is still logged.
            if (page > 0) page--;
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Finished before the request is sent, so the footer stops at once; a failed load
                // is handled by the page rollback in initData.
                refreshLayout.finishLoadMore();// 传入false表示加载失败

                // Incremented before sending; the failure handlers in initData undo it.
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();

                // Cleared and notified before the request, so old rows disappear at once. The
                // page-0 request then raises listVersion, which drops any reply still in flight.
                allList.clear();
                meetUnexpectedlAdapter.notifyDataSetChanged();
                page = 0;
                initData();
            }
        });

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // The host activity must be an AppCompatActivity, otherwise the cast throws
        // ClassCastException.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void addDisposable(Disposable mDisposable) {

    }
}
