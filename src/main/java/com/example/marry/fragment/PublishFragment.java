/*
 * Entry screen for publishing: one button opens PublishDynamicActivity, and another shows a dialog
 * offering the camera or the album. The single chosen photo's path is passed under "path" to
 * PublishTrendsActivity. The cancel button posts a sticky SelectFragmentEvent carrying pageNum,
 * which getCurrentFragmentEvent keeps up to date from SetCurrentFragmentEvent delivered through
 * EventBus.
 */
package com.example.marry.fragment;

import android.Manifest.permission;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.marry.R;
import com.example.marry.activity.PublishDynamicActivity;
import com.example.marry.activity.PublishTrendsActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.TakePhotoSelectPicDialog;
import com.example.marry.event.SelectFragmentEvent;
import com.example.marry.event.SetCurrentFragmentEvent;
import com.example.marry.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 发布动态
 */
public class PublishFragment extends BaseFragment {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rel2)
    RelativeLayout rel2;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    /**
     * Last page number received through SetCurrentFragmentEvent; it stays 0 until one arrives and
     * is sent back when cancel is tapped.
     */
    private int pageNum;

    public PublishFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publish;
    }

    @Override
    public void initDatas() {
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void configViews() {
        ivCancel.setOnClickListener(view -> {
            // Posted as sticky, so a subscriber that registers later still receives the most
            // recent event.
            EventBus.getDefault().postSticky(new SelectFragmentEvent(pageNum));
        });
        rel1.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(),PublishDynamicActivity.class);
        });
        rel2.setOnClickListener(view -> {
            TakePhotoSelectPicDialog selectPicDialog = new TakePhotoSelectPicDialog(getActivity());
            // The dialog is sized to the current display width in pixels.
            selectPicDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth());
            selectPicDialog.showDialog();
            selectPicDialog.setOnItemClickListener(new TakePhotoSelectPicDialog.OnClickListener() {
                @Override
                public void onItemClick(int type) {
                    // Type 1 opens the camera; any other type opens the album.
                    if (type == 1) {
                        // setCount(1) allows one photo, so index 0 of the result is the only one;
                        // the authority must match the FileProvider declared in the app manifest.
                        EasyPhotos.createCamera(getActivity(), true)
                                .setFileProviderAuthority("com.example.marry.fileprovider")
                                .setCount(1)// 单选
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean resultOriginal) {
                                        String path = photos.get(0).path;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", path);
                                        ActivityUtils.startActivity(bundle,getActivity(), PublishTrendsActivity.class);
                                    }

                                    @Override
                                    public void onCancel() { }
                                });
                    } else {
                        // The album picker loads its thumbnails through GlideEngine and also
                        // allows one photo, so the result is read the same way.
                        EasyPhotos.createAlbum(getActivity(), true, false, GlideEngine.getInstance())
                                .setFileProviderAuthority("com.example.marry.fileprovider")
                                .setCount(1)// 单选
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean resultOriginal) {
                                        String path = photos.get(0).path;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", path);
                                        ActivityUtils.startActivity(bundle,getActivity(), PublishTrendsActivity.class);

                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }

            });
        });

    }
    @Subscribe
    public void getCurrentFragmentEvent(SetCurrentFragmentEvent event) {
        pageNum=event.getPagenum();

    }

    @Override
    public void attachView() {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * The camera and external-storage write permissions, grouped for one request.
     */
    public static final String[] CAMERApermissionsGroup2 = {
            permission.CAMERA,
            permission.WRITE_EXTERNAL_STORAGE};
    private RxPermissions rxPermissions;
}
