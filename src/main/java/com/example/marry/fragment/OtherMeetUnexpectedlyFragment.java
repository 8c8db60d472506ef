/*
 * Shows another member's photos in a two-column grid, opens a tapped photo in a full-screen
 * viewer, and deletes a photo after the user confirms. initDatas builds the presenter and the
 * adapter, then initData requests the list using the "userId" extra from the hosting activity's
 * intent and the page value. A successful response is appended to allList, which is also the
 * adapter's data list, and the item and child click listeners are then installed. Deleting calls
 * the presenter again and removes the entry by position when the server reports success. Both
 * requests handle failures the same way: dismiss the dialog, toast on timeout or unknown host, and
 * log the message.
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
import com.example.marry.adapter.OtherMeetUnexpectedlAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MeberImageEntity;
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

public class OtherMeetUnexpectedlyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UsePresenter usePresenter;
    private OtherMeetUnexpectedlAdapter meetUnexpectedlAdapter;
    /**
     * Sent as the "page" request parameter. Nothing in this class changes it, so every request
     * here sends page 0.
     */
    private int page=0;

    public OtherMeetUnexpectedlyFragment() {
    }

    protected void lazyLoad() {

    }

    public static OtherMeetUnexpectedlyFragment newInstance(String param1, String param2) {
        OtherMeetUnexpectedlyFragment fragment = new OtherMeetUnexpectedlyFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public int getLayoutResId() {
        return R.layout.fragment_meet_unexpectedly;
    }

    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    public void addDisposable(Disposable disposable) {
    }

    public void attachView() {
    }

    public void configViews() {
    }

    /**
     * The presenter and adapter must exist before initData runs, because its callbacks use both.
     * The adapter is given allList itself, so adding to or removing from that list changes what
     * the grid shows.
     */
    public void initDatas() {
        usePresenter = new UsePresenter(this);
        meetUnexpectedlAdapter = new OtherMeetUnexpectedlAdapter(R.layout.item_meet_unexpectedly_view, allList);
        // A span count of 2 lays the photos out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(meetUnexpectedlAdapter);
        initData();
    }

    List<MeberImageEntity.ListBean> allList = new ArrayList<>();
    private void initData() {
        Map map = new HashMap();
        // The member id is read from the activity's intent, not from fragment arguments. The host
        // activity therefore has to be started with a "userId" string extra.
        map.put("to_mid", getActivity().getIntent().getStringExtra("userId"));
        map.put("page", page + "");
        usePresenter.otherMemberImage(map, request -> {

            // A code of 0 means success. Any other code shows the server's message and dismisses
            // the dialog.
            if (request.getCode() == 0) {
                List<MeberImageEntity.ListBean> list = request.getData().getList();
                allList.addAll(list);
                // The empty view is set only when nothing has been collected after appending; for
                // example, a first response with zero items.
                if (allList.size() == 0) {
                    meetUnexpectedlAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_data));
                }
                // setNewData receives the same list instance that was just appended to.
                meetUnexpectedlAdapter.setNewData(allList);
                meetUnexpectedlAdapter.notifyDataSetChanged();
                // The listeners are installed inside the success branch. Each successful response
                // sets them again, replacing the earlier ones.
                meetUnexpectedlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only the tapped photo is passed to the viewer, so its index in that
                        // one-item list is 0, not the grid position. For example, tapping position
                        // 2 shows allList.get(2) as the single image at index 0.
                        List<String> imageUrls = new ArrayList<>();
                        imageUrls.add(allList.get(position).getImage());
                        PhotoUtil.browser(getActivity())
                                .setBigImageUrls(imageUrls)
                                .setSaveImage(false)
                                .setPosition(0)
                                .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                    @Override
                                    public void onSaveImageResult(String localFilePath) {

                                    }
                                })
                                .build();
                    }
                });
                // A child-view click only opens a confirmation dialog. The delete request is sent
                // from the confirm callback; the cancel callback does nothing.
                meetUnexpectedlAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        new AlertDialogUtil().show(getActivity(), "温馨提示", "确认是否删除此条邂逅？", "充值", sure -> {
                            Map map = new HashMap();
                            // The entry's id is sent as a string under "member_image_id".
                            map.put("member_image_id", allList.get(position).getId()+"");
                            usePresenter.deleteMyXiehou(map, request -> {
                                // On success the item leaves allList and the screen.
                                if (request.getCode() == 0) {
                                    // This removes the index captured when the child view was
                                    // clicked. notifyDataSetChanged then redraws the whole grid
                                    // from allList.
                                    allList.remove(position);
                                    meetUnexpectedlAdapter.notifyDataSetChanged();
                                    dismissDialog();
                                } else {
                                    ToastUtils.showShort(request.getMessage());
                                    dismissDialog();
                                }
                            }, throwable -> {
                                // The dialog is dismissed before the error type is checked. A
                                // ConnectException shows no toast, and every failure is logged.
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
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Failures of the list request are handled the same way as failures of the delete
            // request.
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
}
