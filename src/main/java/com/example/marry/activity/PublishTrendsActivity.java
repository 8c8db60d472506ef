/*
 * When Publish is tapped, three asynchronous steps run in a chain. Luban compresses the photo at
 * path, OkHttp posts the result as a multipart form, and the image URL from the reply goes out
 * with the title through UsePresenter. Each step starts only from the previous step's success
 * callback. The loading dialog opened on the click is closed by the final reply or by the failure
 * callback of whichever step stops the chain. The upload callbacks run off the main thread, so the
 * reply is read there and then moved to the UI thread for parsing and the next request.
 */
package com.example.marry.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.UploadEntity;
import com.example.marry.fastdata.FastData;
import com.example.marry.http.Apis;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布邂逅: the one photo chosen on the publish tab ("path"), with an optional title. Publishing
 * compresses and uploads the photo, then sends its URL with fabuxiehou; it is shown to others once
 * reviewed.
 */
public class PublishTrendsActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ed_title)
    AppCompatEditText edTitle;
    @BindView(R.id.btn_publish)
    AppCompatButton btnPublish;
    private UsePresenter usePresenter;
    /**
     * Set once in initDatas; the preview and every click's compression both read it.
     */
    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_trends;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("发布邂逅");
        usePresenter = new UsePresenter(this);
        path = getIntent().getStringExtra("path");
        Glide.with(this).load(path).into(ivImage);
    }

    @Override
    public void configViews() {
        btnPublish.setOnClickListener(view -> {
            // Closed only in the callbacks below, because every step after this point is
            // asynchronous.
            showDialog("发布中...");
            // ignoreBy(200) leaves files under 200 KB as they are, and the filter keeps empty
            // paths and GIFs out of compression; only one path is loaded, so onSuccess fires once
            // per click.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(200)
                    .filter(photo -> !(TextUtils.isEmpty(photo) || photo.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error ends the chain here: nothing is uploaded and no
                            // toast is shown.
                            dismissDialog();
                        }
                    }).launch();
        });
    }

    /**
     * The same upload request as the other upload screens; its reply's image_url is published.
     */
    private void uploadFile(File file) {
        // A new client is built for each upload, with OkHttp's default settings.
        OkHttpClient client = new OkHttpClient.Builder().build();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The token goes out twice, as a form field here and in the Access-token header; the file
        // part carries the compressed file under its own name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", FastData.getToken())
                .addFormDataPart("type", "images")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(Apis.url("https://api.sample-host.example//home/upload/image"))
                .post(multipartBody)
                .addHeader("multipart", "multipart/form-data")
                .addHeader("Access-token", FastData.getToken())
                .build();
        // enqueue runs the call on OkHttp's own threads, so neither callback may touch views
        // directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "onFailure: " + e.getMessage());
                runOnUiThread(() -> dismissDialog());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() can block on the
                // network and can be read only once; only the finished text is passed to the UI
                // thread.
                final String json = response.body().string();
                runOnUiThread(() -> {
                    UploadEntity bean = new Gson().fromJson(json, UploadEntity.class);
                    // A reply without data (a refused upload) ends as a failed one: the dialog closes.
                    if (bean.getData() == null) {
                        dismissDialog();
                        return;
                    }
                    // Only a reply that carries data gets here, so the dialog stays open into the
                    // publish request.
                    publish(bean.getData().getImage_url());
                });
            }
        });
    }

    /**
     * Sends the uploaded URL as image and the title field's text as title. The text is read at
     * this moment, so anything typed during the upload is included, and an empty field is sent as
     * an empty string.
     */
    private void publish(String image) {
        Map<String, String> map = new HashMap<>();
        map.put("image", image);
        map.put("title", edTitle.getText().toString());
        usePresenter.fabuxiehou(map, request -> {
            dismissDialog();
            ToastUtils.showShort(request.getMessage());
            // Every reply's message is toasted, but only code 0 closes the screen, so a refused
            // post leaves the form open for another try.
            if (request.getCode() == 0) {
                finish();
            }
        }, throwable -> {
            dismissDialog();
            // Timeouts and unreachable hosts each get their own toast; the message is logged in
            // every case.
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
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
