/*
 * Collects a certificate number and one photo, uploads the photo, and submits the number together
 * with the returned image URL. Tapping the image requests permissions, opens a single-pick album,
 * previews the pick, shows a progress dialog and hands the path to Lubans. Lubans compresses the
 * image and passes the result to uploadFile, which posts it as a multipart form over OkHttp. The
 * reply is parsed on the UI thread into imageUrl, the one piece of state linking the upload to the
 * submit button. Submit refuses until both the number and imageUrl are present, and it closes the
 * screen once the server returns a zero code.
 */
package com.example.marry.activity;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.UploadEntity;
import com.example.marry.fastdata.FastData;
import com.example.marry.http.Apis;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.GlideEngine;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆认证
 */
public class VehicleCertificationActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.ed_car_code)
    AppCompatEditText edCarCode;
    @BindView(R.id.iv_id_1)
    AppCompatImageView ivCertificateImage;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Created in initDatas and used only to ask for camera and storage access when the image is
     * tapped.
     */
    private RxPermissions rxPermissions;
    private UsePresenter usePresenter;
    public static final String[] CAMERApermissionsGroup2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Holds the URL returned by the upload service; it stays null until an upload answers with
     * data, and submit refuses while it is empty.
     */
    private String imageUrl;

    @Override
    public void initDatas() {
        barLayout.setTitle("车辆认证");
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);

    }

    @Override
    public void configViews() {


        btnSubmit.setOnClickListener(v -> {
            // The number is sent as typed, without trimming, so only a zero-length entry is
            // refused here.
            String number = edCarCode.getText().toString();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort("请输入证件编号");
                return;
            }

            // A picked photo is not enough: picking starts the upload, but this field is filled
            // only from the upload's response.
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtils.showShort("请选择证件图片");
                return;
            }


            Map map = new HashMap();
            map.put("number", number);
            map.put("image", imageUrl);
            // On a zero code the screen reports success and closes; any other code shows the
            // server's message and the screen stays open.
            usePresenter.addCar(map, data -> {
                if (data.getCode() == 0) {
                    dismissDialog();
                    ToastUtils.showShort("上传成功");
                    finish();

                } else {
                    ToastUtils.showShort(data.getMessage());
                    dismissDialog();
                }
            }, throwable -> {

                dismissDialog();
                // Timeouts and unknown hosts get a toast, a refused connection shows nothing, and
                // every error is logged.
                if (throwable instanceof java.net.SocketTimeoutException) {
                    //链接超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof java.net.ConnectException) {
                    //链接失败

                } else if (throwable instanceof java.net.UnknownHostException) {
                    //链接失败
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());

            });
        });
        //图片

        ivCertificateImage.setOnClickListener(v -> {
            // The grant result is not used, and the album opens right after the request is issued.
            rxPermissions.request(CAMERApermissionsGroup2)
                    .subscribe(granted -> {
                    });

            EasyPhotos.createAlbum(VehicleCertificationActivity.this, true, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宫格样式显示，图片加载引擎
                    .setFileProviderAuthority("com.example.marry.fileprovider")
                    .setCount(1)//只选一张
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // With setCount(1) the list holds the single chosen photo, which is
                            // previewed at once from its local path.
                            Glide.with(VehicleCertificationActivity.this).load(photos.get(0).path).into(ivCertificateImage);
                            // The dialog shown here is closed by the upload callbacks, or by
                            // onError if compression fails.
                            showDialog("上传中...");
                            Lubans(photos.get(0).path);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        });
    }

    /**
     * Compresses the chosen image with Luban and hands the result to uploadFile. Files of 200 KB
     * or less, and paths the filter rejects, are passed on without compression.
     */
    public void Lubans(String imagePath) {
        Luban.with(VehicleCertificationActivity.this)
                .load(imagePath)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Case is ignored, so both photo.gif and PHOTO.GIF are left uncompressed;
                        // an empty path is also skipped.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Receives either the compressed copy or the original file; the dialog
                        // stays open until the upload answers.
                        uploadFile(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the flow started in onResult: no upload is made and imageUrl keeps
                        // its previous value.
                        dismissDialog();
                    }
                }).launch();
    }

    /**
     * Sends the file as a multipart form holding the token, a type of images and the file under
     * its own name, and also sends the token in the Access-token header; the reply is handled
     * asynchronously.
     */
    private void uploadFile(File file) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), fileBody)

                .build();

        //创建Request
        Request request = new Request.Builder()
                .url(Apis.url("https://admin.upload.example//home/upload/image"))
                .post(requestBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build();
        okhttp3.Call call = okHttpClient.newCall(request);//回调
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread rather than
        // the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and closes the dialog; imageUrl is not touched.
                Log.e("TAG", "onFailure: " + e.getMessage());
                dismissDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() consumes the body stream, so it is read here on the worker thread and
                // only the resulting text is passed to the UI thread.
                final String json = response.body().string();
                VehicleCertificationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Parsing on the UI thread means imageUrl is written on the same thread
                        // where the submit check reads it.
                        UploadEntity uploadEntity = new Gson().fromJson(json, UploadEntity.class);
                        // A response without data (a refused upload) keeps imageUrl as it was, as a
                        // failed upload does. The dialog has already been closed by this point.
                        if (uploadEntity.getData() == null) return;
                        // This is the only place imageUrl is set, so a later successful upload
                        // replaces an earlier URL.
                        imageUrl = uploadEntity.getData().getImage_url();
                        Log.i("TAG", "------" + json);
                    }
                });

            }
        });
    }


    @Override
    public void addDisposable(Disposable d) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return VehicleCertificationActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_certification;
    }

}
