/*
 * Lets the user enter a name and ID number, pick a front and a back ID picture, and submit them.
 * Each picker shows the chosen picture, opens a loading dialog and passes the path to Lubans.
 * Lubans compresses the file and hands it to uploadFile, which posts it as multipart form data. On
 * the UI thread, uploadFile stores the returned image URL in frontImageUrl or backImageUrl, chosen
 * by chooseType as it stood when that upload began. The submit button requires all four values to
 * be non-empty, then sends them through UsePresenter.addIdentity and finishes the activity when
 * the response code is 0.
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
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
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
 * ////  个人中心 身份认证
 */
public class IdentityAuthenticationActivity extends BaseActivity {
    private RxPermissions rxPermissions;

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.ed_name)
    AppCompatEditText edName;

    @BindView(R.id.ed_id_num)
    AppCompatEditText edIdNum;

    @BindView(R.id.iv_id_1)
    AppCompatImageView ivId1;
    @BindView(R.id.iv_id_2)
    AppCompatImageView ivId2;

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;


    /**
     * Local path of the last picked front picture, shown in ivId1 and handed to compression;
     * submit checks frontImageUrl, not this path.
     */
    String frontPath;
    /**
     * Local path of the last picked back picture, used the same way for ivId2 and the back upload.
     */
    String backPath;
    private UsePresenter usePresenter;

    /**
     * Server URLs of the uploaded pictures. They start empty, so submit is refused until an upload
     * response with data fills them in.
     */
    private String frontImageUrl = "";
    private String backImageUrl = "";


    /**
     * Picks which of frontImageUrl/backImageUrl an upload result is stored in: 1 for the front picture, 2 for
     * the back. It is shared by both pickers; each upload keeps the value it started with.
     */
    private int chooseType = 1;

    public static final String[] CAMERApermissionsGroup2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("身份认证");
        rxPermissions = new RxPermissions(this);
        // The presenter is built with this activity; submit uses it for addIdentity.
        usePresenter = new UsePresenter(this);
    }

    @Override
    public void configViews() {
        ivId1.setOnClickListener(v -> {
            // Set before the album opens, so the upload started from this picker's result captures
            // 1 in uploadFile.
            chooseType = 1;
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.example.marry.fileprovider")
                    .setCount(1)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            frontPath = photos.get(0).path;
                            //glide加载选中的图片
                            Glide.with(IdentityAuthenticationActivity.this).load(frontPath).into(ivId1);
                            // The dialog opened here is closed by the compression error, upload
                            // failure or upload response callbacks.
                            showDialog("上传中...");
                            Lubans(frontPath);
                        }

                        @Override
                        public void onCancel() {
                            //取消选择图片回调
                        }

                    });
        });
        ivId2.setOnClickListener(v -> {
            // Same flow as the front picker, with 2 so the resulting URL goes to backImageUrl.
            chooseType = 2;
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.example.marry.fileprovider")
                    .setCount(1)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            backPath = photos.get(0).path;
                            //glide加载选中的图片
                            Glide.with(IdentityAuthenticationActivity.this).load(backPath).into(ivId2);
                            Lubans(backPath);
                            showDialog("上传中...");
                        }

                        @Override
                        public void onCancel() {
                            //取消选择图片回调
                        }

                    });
        });


        // Fields are checked in order and the first empty one stops the submit with its own toast;
        // an empty name is reported even when the pictures are also missing.
        btnSubmit.setOnClickListener(v -> {
            String name = edName.getText().toString();
            String idNumber = edIdNum.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入您的姓名");
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.showShort("请输入您的身份证号");
                return;
            }
            // Both uploads must have come back with their URLs; one still running or failed
            // leaves its field "" and is refused like a missing picture.
            if (TextUtils.isEmpty(frontImageUrl)) {
                ToastUtils.showShort("请选择证件图片");
                return;
            }
            if (TextUtils.isEmpty(backImageUrl)) {
                ToastUtils.showShort("请选择证件图片");
                return;
            }
            // Server keys: the two text fields plus the uploaded front and back picture URLs.
            Map<String, String> editMap = new HashMap<>();
            editMap.put("name", name);
            editMap.put("id_number", idNumber);
            editMap.put("zheng_image", frontImageUrl);
            editMap.put("fan_image", backImageUrl);
            usePresenter.addIdentity(editMap, response -> {
                // Code 0 counts as success: the dialog closes and finish() leaves this screen; any
                // other code shows the server message and stays.
                if (response.getCode() == 0) {
                    dismissDialog();
                    ToastUtils.showShort("上传成功");
                    finish();
                } else {
                    ToastUtils.showShort(response.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                // Timeouts and unknown hosts get a toast, a ConnectException gets none, and every
                // error is logged.
                if (throwable instanceof SocketTimeoutException) {//请求超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
    }

    /**
     * Subscriptions handed here are not kept, so this activity never disposes them.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Compresses the picture at imagePath and uploads the result through uploadFile; files under
     * the ignoreBy size of 200 (Luban counts this in KB) are left uncompressed.
     */
    public void Lubans(String imagePath) {
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs (matched case-insensitively, so ".GIF" counts) are
                        // excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadFile(file);
                    }

                    // On a compression error nothing is uploaded, so the "上传中..." dialog is
                    // closed here.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        dismissDialog();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Builds a new OkHttpClient for each upload and sends token, type "images" and the file as
     * form parts, with the token also sent in the Access-token header.
     */
    private void uploadFile(File file) {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        //创建请求体
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // Captured before the request is queued, so a later picker tap that changes chooseType
        // cannot redirect this result. For example, front upload starts (type 1), user taps back
        // picker (chooseType 2), front reply still sets frontImageUrl.
        final int type = chooseType;
        client.newCall(new Request.Builder().url(Apis.url("https://upload.example//home/upload/image"))
                .post(requestBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request leaves both URL fields unchanged, so submit keeps refusing that
                // picture.
                Log.e("TAG", "onFailure: " + e.getMessage());
                dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching threads, because
                // string() does the reading and the body can be read only once.
                final String json = response.body().string();
                // Fields and the dialog are updated on the UI thread, where the submit handler
                // also reads them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // A reply without data (a refused upload) leaves the field as it was, as
                        // a failed upload does.
                        UploadEntity uploadEntity = new Gson().fromJson(json, UploadEntity.class);
                        if (uploadEntity.getData() == null) return;
                        // type is the picker chosen when this upload started, so the URL lands in
                        // that picture's field even if the other one was picked meanwhile.
                        if (type == 1) {
                            frontImageUrl = uploadEntity.getData().getImage_url();
                        } else if (type == 2) {
                            backImageUrl = uploadEntity.getData().getImage_url();
                        }
                        Log.i("TAG", "------" + json);
                    }
                });
            }
        });
    }
}
