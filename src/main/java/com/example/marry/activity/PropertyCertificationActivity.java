/*
 * Collects a property certificate number and one photo of the certificate, then sends both to the
 * server. Tapping the image opens a one-photo album picker. The pick is previewed at once,
 * compressed by Lubans and posted by uploadFile, whose reply fills imageUrl on the UI thread. The
 * submit button checks the typed number and imageUrl, then passes them to the presenter's
 * addHouse, and closes the screen on code 0. imageUrl is the only state shared between the upload
 * path and the submit path, and both handlers rely on usePresenter and rxPermissions, which
 * initDatas creates.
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

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.ToastUtils;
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
 * 房产认证
 */
public class PropertyCertificationActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * 证件编号
     */
    @BindView(R.id.id_house_num)
    AppCompatEditText edHouseNum;
    @BindView(R.id.iv_id_1)
    AppCompatImageView ivHouseImage;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    /**
     * Created in initDatas; the submit handler sends the form through it.
     */
    private UsePresenter usePresenter;

    /**
     * Camera and storage permissions, requested afresh on every tap of the certificate image.
     */
    public static final String[] CAMERApermissionsGroup2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private RxPermissions rxPermissions;
    /**
     * The URL of the uploaded certificate image returned by the upload endpoint. It stays null
     * until an upload reply with data has been parsed, so submit is refused until then. A later
     * pick overwrites it.
     */
    private String imageUrl;

    @Override
    public void initDatas() {
        barLayout.setTitle("房产认证");
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);
    }


    @Override
    public void configViews() {
        // The number is checked before the image URL, so when both are missing only the number
        // prompt shows.
        btnSubmit.setOnClickListener(view -> {
                    String number = edHouseNum.getText().toString();
                    if (TextUtils.isEmpty(number)) {
                        ToastUtils.showShort("请输入证件编号");
                        return;
                    }
                    // This also catches the window between picking a photo and the upload reply,
                    // because imageUrl is filled only in the upload callback.
                    if (TextUtils.isEmpty(imageUrl)) {
                        ToastUtils.showShort("请选择证件图片");
                        return;
                    }

                    // Form for addHouse: the key name carries the typed certificate number, and
                    // image carries the URL from the upload reply.
                    Map<String, String> map = new HashMap<>();
                    map.put("name", number);
                    map.put("image", imageUrl);
                    usePresenter.addHouse(map, request -> {
                        // Code 0 is the only success: the dialog closes, a toast shows and
                        // finish() leaves the screen. Any other code shows the server message and
                        // keeps the form open for another try.
                        if (request.getCode() == 0) {
                            dismissDialog();
                            ToastUtils.showShort("上传成功");
                            finish();
                        } else {
                            ToastUtils.showShort(request.getMessage());
                            dismissDialog();
                        }
                    }, throwable -> {
                        // Only timeouts and unknown hosts raise a toast; every throwable is logged
                        // with its message.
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
        );
        ivHouseImage.setOnClickListener(view -> {
            rxPermissions
                    .request(CAMERApermissionsGroup2)
                    .subscribe(granted -> {
                        if (granted) {

                        } else {

                        }
                    });

            // The first flag turns on the camera entry inside the album. setCount(1) caps the pick
            // at one photo, so onResult can read index 0.
            EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.example.marry.fileprovider")
                    .setCount(1)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // The local file is previewed before any upload, so the view can show
                            // a photo whose upload later fails. The progress dialog stays up until
                            // compression fails or the upload answers.
                            Glide.with(PropertyCertificationActivity.this).load(photos.get(0).path).into(ivHouseImage);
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
     * Compresses the picked image, then uploads the result. The upload starts only from onSuccess,
     * so if compression fails nothing is uploaded and imageUrl keeps its old value.
     */
    public void Lubans(String imagePath) {
        // ignoreBy(200) leaves files no larger than 200 KB uncompressed. The filter answers false
        // for an empty path or a path ending in .gif in any letter case ("scan.GIF" too), so those
        // are not compressed.
        Luban.with(this)
                .load(imagePath) // 传人要压缩的图片
                .ignoreBy(200) // 不压缩的阈值，单位为K
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // TODO 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                // TODO 压缩成功后调用，返回压缩后的图片文件
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) {
                // TODO 当压缩过去出现问题时调用
                dismissDialog();
            }
        }).launch();
    }


    private void uploadFile(File file) {
        //上传表单数据
        OkHttpClient client = new OkHttpClient.Builder().build();
        //创建multipart-type请求体
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), fileBody)//上传的文件
                .build();//builder装换为RequestBody对象

        Request request = new Request.Builder()
                .url(Apis.url("https://api.sample-host.example//home/upload/image"))//上传接口
                .post(multipartBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build();//创建请求对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
                dismissDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp delivers this callback off the main thread, so the body is read here and
                // only the parsing and dialog work is moved to the UI thread.
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //在主线程刷新UI
                        dismissDialog();
                        // A reply without data (a refused upload) keeps imageUrl as it was, as a
                        // failed upload does.
                        UploadEntity uploadEntity = new Gson().fromJson(json, UploadEntity.class);
                        if (uploadEntity.getData() == null) return;
                        imageUrl = uploadEntity.getData().getImage_url();
                        Log.i("TAG", "------" + json);
                    }
                });
            }
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain the four views bound to this screen's fields.
        return R.layout.activity_property_certification;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
