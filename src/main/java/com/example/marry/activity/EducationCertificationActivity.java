/*
 * Screen for submitting an education certificate: the user types a certificate number, picks one
 * image, and submits both. Picking an image starts a chain that ends in the shared imageUrl field.
 * The album callback shows the picture and a progress dialog, Lubans compresses the file,
 * uploadFile posts it with OkHttp, and the response handler stores the returned URL on the UI
 * thread. The submit handler then sends the number and imageUrl through UsePresenter.addEducation
 * and closes the screen on code 0. Both click handlers use usePresenter and rxPermissions, which
 * initDatas creates.
 */
package com.example.marry.activity;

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

public class EducationCertificationActivity extends BaseActivity {
    @BindView(R.id.iv_id_1)
    AppCompatImageView ivCertificateImage;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * Created in initDatas and used to request the same permission group on start and again on
     * each image tap.
     */
    private RxPermissions rxPermissions;
    @BindView(R.id.ed_code)
    AppCompatEditText edCertificateNum;
    /**
     * Remote URL from the most recent upload whose response carried data; null until then, and the
     * submit handler refuses to send while it is empty.
     */
    private String imageUrl;
    private UsePresenter usePresenter;
    /**
     * Permission group requested in both places below; the grant result is not read, so the
     * request only prompts the user.
     */
    public static final String[] CAMERApermissionsGroup2 =
            new String[]{
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_education_certification;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("学历认证");
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);
        // The subscriber just returns, so whether the user grants or denies, setup continues
        // unchanged.
        rxPermissions
                .request(CAMERApermissionsGroup2)
                .subscribe(
                        aBoolean -> {
                            return;
                        });
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void configViews() {
        btnSubmit.setOnClickListener(v -> {
            String number = edCertificateNum.getText().toString();
            // Checks run in a fixed order: a missing number is reported before a missing image,
            // and neither check trims whitespace.
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort("请输入证件编号");
                return;
            }
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtils.showShort("请选择证件图片");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("number", number);
            params.put("image", imageUrl);
            // Code 0 means success: the dialog is dismissed, a toast is shown and the screen
            // finishes; any other code shows the server's message and keeps the screen open for
            // another try.
            usePresenter.addEducation(params, request -> {
                if (request.getCode() == 0) {
                    dismissDialog();
                    ToastUtils.showShort("上传成功");
                    finish();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                //请求失败
                dismissDialog();
                // Timeouts and unknown hosts get a toast, a ConnectException stays silent, and
                // every failure is logged with its message.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                    // 连接失败时不提示
                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });

        });
        ivCertificateImage.setOnClickListener(v -> {
            rxPermissions
                    .request(CAMERApermissionsGroup2)
                    .subscribe(
                            aBoolean -> {
                                return;
                            });
            // The album opens right after the permission request is issued, without waiting for
            // its answer; it shows a camera button and skips width and height data.
            EasyPhotos.createAlbum(
                    this,
                    true,//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快）
                    false,//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快）
                    GlideEngine.getInstance())//参数说明：图片加载引擎
                    .setFileProviderAuthority("com.example.marry.fileprovider")//参数说明：相机拍照用的FileProvider
                    .setCount(1)//参数说明：最大可选数
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            //photos：返回值，是图片实体（Photo）的集合
                            //isOriginal：如果用户选择了原图，则返回true，否则，返回false。
                            Glide.with(EducationCertificationActivity.this).load(photos.get(0).path).into(ivCertificateImage);
                            // This dialog stays up until compression fails or the upload finishes,
                            // whether the upload succeeds or fails.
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
     * 鲁班压缩
     * @param imagePath 图片路径
     */
    public void Lubans(String imagePath) {
        // ignoreBy(200) leaves images under 200 KB uncompressed, so small files go to onSuccess
        // unchanged.
        Luban.with(this)
                .load(imagePath)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {//是否压缩此图
                        // Paths are lowercased before the suffix test, so "scan.GIF" and
                        // "scan.gif" are both left uncompressed, as is an empty path.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//压缩除gif外的图
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Receives the compressed file, or the original when the filter or size
                        // limit skipped compression, and hands it straight to the upload.
                        uploadFile(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error only the dialog closes; imageUrl keeps whatever
                        // value an earlier upload set.
                        dismissDialog();
                    }
                }).launch();
    }

    private void uploadFile(File file) {
        // A new client is built for each upload, so nothing is shared between calls.
        OkHttpClient httpClient = new OkHttpClient.Builder().build();
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The form carries the token, the fixed type "images" and the file part named after the
        // local file.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(Apis.url("https://api.upload-host.example//home/upload/image"))
                .post(multipartBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on OkHttp's worker thread; imageUrl is left as it was, so the user
                        // must pick the image again to retry.
                        Log.e("TAG", "onFailure: " + e.getMessage());
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here on the worker thread, because string() does
                        // blocking I/O and can be called only once; only the finished text crosses
                        // to the UI thread.
                        final String json = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                // Parsing and the imageUrl assignment happen on the UI thread, so
                                // submit sees the new value on its next click. A refused upload
                                // (no data) keeps the earlier value, as a failed one does.
                                UploadEntity uploadEntity = new Gson().fromJson(json, UploadEntity.class);
                                if (uploadEntity.getData() == null) return;
                                imageUrl = uploadEntity.getData().getImage_url();
                                Log.i("TAG", "------" + json);
                            }
                        });
                    }
                });
    }
}
