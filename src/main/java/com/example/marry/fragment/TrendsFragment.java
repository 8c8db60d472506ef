/*
 * Fetches one page of the member's posts through UsePresenter.getMemberDongtai and shows them in a
 * RecyclerView through TrendsAdapter, with allList as the single store that the adapter and every
 * click handler share. initDatas builds the presenter and the adapter and then calls getInitData,
 * whose response callback fills allList and attaches the click listeners. A row tap opens
 * TrendsDetailsActivity with the item id. The image views open a photo browser, tv_del deletes
 * after a confirm dialog, and iv_zan toggles a like and adjusts the count locally. Every failure
 * path calls dismissDialog, shows a toast for timeouts and unknown hosts, and logs the message.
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

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendsFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    UsePresenter usePresenter;
    /**
     * Adapter positions index straight into this list in every click handler, so it has to hold
     * the same items, in the same order, as the adapter shows.
     */
    List<MyMeberDontaiEntiy.ListBean> allList = new ArrayList<>();
    private TrendsAdapter trendsAdapter;
    /**
     * Sent as the string form of the "page" request field, so the first request asks for page "0".
     */
    private int page = 0;

    /**
     * Returns a new fragment whose arguments are an empty Bundle.
     */
    public static TrendsFragment newInstance(String param1, String param2) {
        TrendsFragment fragment = new TrendsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void configViews() {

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


    @Override
    public void initDatas() {

        // getInitData has to come after these lines, because its callback uses both usePresenter
        // and trendsAdapter; the adapter starts out over allList before any data arrives.
        usePresenter = new UsePresenter(TrendsFragment.this);
        trendsAdapter = new TrendsAdapter(R.layout.item_trends_view, allList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(trendsAdapter);
        getInitData();

    }

    private void getInitData() {

        // Raw map of request fields; values are sent as strings, so page 0 becomes "0".
        Map map = new HashMap();
        map.put("page", "" + page);
        usePresenter.getMemberDongtai(map, request -> {
            // Code 0 marks success; any other code toasts the server message and dismisses the
            // dialog.
            if (request.getCode() == 0) {

                List<MyMeberDontaiEntiy.ListBean> list = request.getData().getList();
                // Items are appended to what allList already holds, so the empty-state layout is
                // attached only when both the response list and the existing items are empty.
                allList.addAll(list);
                if (allList.size() == 0) {
                    trendsAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_data));
                }
                trendsAdapter.setNewData(allList);
                trendsAdapter.notifyDataSetChanged();

                // The listeners are attached inside the success branch, so rows respond to taps
                // only after a load succeeds; the tapped item's id is passed as the string extra
                // "id".
                trendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + allList.get(position).getId());
                        ActivityUtils.startActivity(bundle, getActivity(), TrendsDetailsActivity.class);
                    }
                });

                trendsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        List<String> array_image;
                        int id = view.getId();
                        // The five image views and the two line containers all open the same
                        // browser over the tapped post's image list, starting at the first image
                        // with saving turned off and an empty save callback.
                        switch (id) {
                            case R.id.iv_1:
                            case R.id.iv_2:
                            case R.id.iv_3:
                            case R.id.iv_4:
                            case R.id.iv_5:
                            case R.id.line2:
                            case R.id.line3:
                                array_image = allList.get(position).getArray_image();
                                PhotoUtil.browser(getActivity()).setBigImageUrls(array_image).setSaveImage(false).setPosition(0)
                                        .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                            @Override
                                            public void onSaveImageResult(String localFilePath) {

                                            }
                                        }).build();

                                break;
                            case R.id.tv_del:
                                // Deletion starts only from the dialog's confirm lambda; the
                                // second lambda handles the other button and does nothing.
                                new AlertDialogUtil().show(getActivity(), "温馨提示", "确认是否删除此条动态？", "确定", b -> {
                                    Map map = new HashMap();
                                    // The server identifies the post by member_dongtai_id, taken
                                    // from the id of the row at the tapped position.
                                    map.put("member_dongtai_id", "" + allList.get(position).getId());
                                    usePresenter.deleteMemberDongtai(map, request -> {
                                        if (request.getCode() == 0) {
                                            // On success the item at the tapped position leaves
                                            // allList and the whole adapter is redrawn, so the
                                            // rows below it shift up one position.
                                            allList.remove(position);
                                            adapter.notifyDataSetChanged();
                                            dismissDialog();
                                        } else {
                                            ToastUtils.showShort(request.getMessage());
                                            dismissDialog();
                                        }
                                    }, throwable -> {
                                        dismissDialog();
                                        // Timeouts and unknown hosts each get a toast, a
                                        // ConnectException shows nothing, and every failure is
                                        // logged with its message.
                                        if (throwable instanceof SocketTimeoutException) {
                                            ToastUtils.showShort("网络请求超时");
                                        } else if (throwable instanceof ConnectException) {

                                        } else if (throwable instanceof UnknownHostException) {
                                            //当前网络不可用，请稍后再试
                                            ToastUtils.showShort("当前网络不可用，请稍后再试。");

                                        }
                                        Log.i("TAG", "ssss" + throwable.getMessage());
                                    });

                                }, i -> {
                                });
                                break;
                            case R.id.iv_zan:

                                // The server returns the new like state and the local count moves
                                // by one to match: with a count of 4, status true gives 5 and
                                // false gives 3. Only that row is then redrawn.
                                Map map = new HashMap();
                                map.put("member_dongtai_id", "" + allList.get(position).getId());
                                usePresenter.ZanDongtai(map, request -> {
                                    if (request.getCode() == 0) {
                                        allList.get(position).setZan(request.getData().isStatus());
                                        if (request.getData().isStatus()) {
                                            allList.get(position).setGood_count(allList.get(position).getGood_count() + 1);
                                        } else {
                                            allList.get(position).setGood_count(allList.get(position).getGood_count() - 1);
                                        }
                                        adapter.notifyItemChanged(position);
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
                                        //当前网络不可用，请稍后再试
                                        ToastUtils.showShort("当前网络不可用，请稍后再试。");

                                    }
                                    Log.i("TAG", "ssss" + throwable.getMessage());
                                });
                                break;
                        }
                    }
                });
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Failure of the list request itself: same handling as the delete and like calls,
            // dismissing the dialog first.
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                //当前网络不可用，请稍后再试
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });


    }

    /**
     * Hands base-class code the host activity as an AppCompatActivity; the cast assumes the
     * fragment is attached to one.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }
}
