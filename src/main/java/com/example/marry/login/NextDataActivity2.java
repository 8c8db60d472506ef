/*
 * Lets the new member pick one avatar photo. If one is picked, it is compressed, uploaded as a
 * multipart form, and the returned image URL is recorded on the profile before MainActivity opens.
 * The path field links the steps: the album callback sets it, and the confirm button reads it to
 * choose between going straight on and starting the compress, upload and update chain. One
 * "上传中..." dialog spans that chain; a compression error, an upload failure, the upload reply and
 * the profile update each dismiss it.
 */
package com.example.marry.login;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.UploadEntity;
import com.example.marry.fastdata.FastData;
import com.example.marry.http.Apis;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.GlideEngine;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shehuan.niv.NiceImageView;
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

public class NextDataActivity2 extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    private UsePresenter usePresenter;
    private RxPermissions rxPermissions;
    /**
     * Permissions asked for together when the avatar is tapped.
     */
    public static final String[] CAMERApermissionsGroup2 = new String[]{
            Manifest.permission.CHANGE_WIFI_STATE,                  //允许程序改变Wi-Fi连接状态
            Manifest.permission.ACCESS_FINE_LOCATION,               //获取精确位置
            Manifest.permission.ACCESS_COARSE_LOCATION,             //获取粗略位置
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,     //访问额外的位置提供命令
            Manifest.permission.RECORD_AUDIO,                       //获取录制声音的权限
            Manifest.permission.CAMERA,                             //获取摄像头的权限
            Manifest.permission.READ_PHONE_STATE,                   //获取读取电话状态权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,             //允许程序写入外部存储,如SD卡上写文件
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_next_data2;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("填写资料");
        usePresenter = new UsePresenter(this);
        // Created once here and reused on each avatar tap.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void configViews() {

        btnSure.setOnClickListener(view -> {
            // With no photo picked, path is null, which isEmpty treats as empty: the upload is
            // skipped, MainActivity opens and this activity finishes.
            if (TextUtils.isEmpty(path)) {
                ActivityUtils.startActivity(NextDataActivity2.this, MainActivity.class);
                finish();
            } else {
                showDialog("上传中...");
                // The chosen image goes through Luban first; files the filter below rejects are
                // left out of compression.
                Luban.with(NextDataActivity2.this)
                        .load(path)                                 //传人要压缩的图片
                        .ignoreBy(200)                  //设置忽略压缩的图片
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Rejects an empty path and any name ending in .gif, in any letter
                                // case.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })                                   //设置压缩规则
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            // The dialog stays open through the upload, whose callbacks close it.
                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件

                                uploadFile(file);
                            }

                            // A compression error closes the "上传中..." dialog and says so; no
                            // upload starts.
                            @Override public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                dismissDialog();
                                ToastUtils.showShort("上传失败");
                               }
                        }).launch();




            }

        });
        ivHead.setOnClickListener(view -> {


            // The answer to this request is not used; the album below opens in the same tap
            // whatever it is.
            rxPermissions.request(CAMERApermissionsGroup2).subscribe(aBoolean -> {
            });



            // Selection is capped at one photo, so onResult reads index 0.
            EasyPhotos.createAlbum(NextDataActivity2.this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.example.marry.fileprovider")
                    .setCount(1)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // path is kept for the confirm button, and Glide shows the picked
                            // image in the avatar at once.
                            path = photos.get(0).path;
                            Glide.with(NextDataActivity2.this).load(path).into(ivHead);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        });
    }

    /**
     * Path of the picked photo; null until onResult sets it, and each new pick replaces it.
     */
    String path;

    /**
     * Posts the file to the upload endpoint as multipart form data, with the token sent both as a
     * form field and in the Access-token header. A new OkHttpClient is built for each call.
     * enqueue runs the call off the main thread, so both callbacks switch to it with runOnUiThread
     * before touching the dialog, the toasts or the next request.
     */
    final void uploadFile(File file) {

        OkHttpClient client = new OkHttpClient.Builder().build();

        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), body)
                .build();

        Request request = new Request.Builder()
                .url(Apis.url("https://api.example//home/upload/image"))
                .post(requestBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Upload failures close the dialog and tell the user, on the main thread.
                Log.e("TAG", "onFailure: " + e.getMessage());
                runOnUiThread(() -> {
                    dismissDialog();
                    ToastUtils.showShort("上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback's thread; only the resulting string is
                // handed to the main thread for parsing.
                String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        final Gson gson = new Gson();
                        // An HTTP error status, a body that is not JSON or a reply without data is
                        // a failed upload, shown with the server's message when there is one.
                        UploadEntity uploadEntity = null;
                        try {
                            uploadEntity = response.isSuccessful() ? gson.fromJson(json, UploadEntity.class) : null;
                        } catch (JsonSyntaxException notJson) {
                            // left null
                        }
                        if (uploadEntity == null || uploadEntity.getData() == null) {
                            ToastUtils.showShort(uploadEntity == null || uploadEntity.getMessage() == null ? "上传失败" : uploadEntity.getMessage());
                            return;
                        }
                        // The returned image_url goes on to the profile update; the type "image"
                        // makes its success toast show the server's message.
                        UpdateUserInfo("image", uploadEntity.getData().getImage_url());
                        Log.i("TAG", "------" + json);
                    }
                });
            }
        });
    }

    //更新图片
    private void UpdateUserInfo(String strType, String imageUrl) {
        // Sends the image URL to wanshanImage and, on code 0, shows a toast and opens
        // MainActivity. strType only picks that toast: "image" shows the server's message,
        // anything else shows a fixed "更新成功"; it is not sent. Errors get the same timeout and
        // unknown-host toasts as elsewhere, and all are logged.
        Map<String, String> map = new HashMap<>();
        map.put("image", imageUrl);
        usePresenter.wanshanImage(map, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                if (strType.equals("image")) {
                    ToastUtils.showShort(request.getMessage());
                } else {
                    ToastUtils.showShort("更新成功");
                }
                ActivityUtils.startActivity(NextDataActivity2.this, MainActivity.class);
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //网络不好
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable d) {
    }
}
