/*
 * Composes a post from a title, an address and one or more photos, uploads each photo, and
 * publishes the post once every photo has a URL. The address starts from a one-off location
 * lookup; an event from ChooseAddressActivity can replace it, and the cancel icon can clear it.
 * grid rebuilds the photo grid whenever the camera or album pickers add to mList, and a grid
 * callback removes photos. Publishing clears arrayImage and runs Lubans on each photo, and each
 * uploadFile reply with data appends one URL. The reply that makes arrayImage as long as mList
 * sends the post through addMemberDongtai. mList and arrayImage are the state shared across these
 * steps, and the EventBus registration made in initDatas is dropped in onDestroy.
 */
package com.example.marry.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.GridViewAdapter;
import com.example.marry.amp.ChooseAddressActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.dialog.TakePhotoSelectPicDialog;
import com.example.marry.entity.UploadEntity;
import com.example.marry.event.getAddressEvent;
import com.example.marry.fastdata.FastData;
import com.example.marry.http.Apis;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.GDLocationUtil;
import com.example.marry.utils.GlideEngine;
import com.example.marry.utils.GridViewInScrollView;
import com.example.marry.utils.Util;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishDynamicActivity extends BaseActivity {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * 标题
     */
    @BindView(R.id.ed_title)
    AppCompatEditText edTitle;
    /**
     * 取消
     */
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * 添加
     */
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 添加图片
     */
    @BindView(R.id.gridView)
    GridViewInScrollView gridView;
    /**
     * 发布
     */
    @BindView(R.id.btn_publish)
    AppCompatButton btnPublish;
    private UsePresenter usePresenter;
    /**
     * Location, camera and storage permissions, requested once when the screen starts.
     */
    public static final String[] CAMERApermissionsGroup2 = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private GridViewAdapter mGridViewAddImgAdapter;
    private RxPermissions rxPermissions;
    /**
     * URLs returned by the upload endpoint for the current publish; comparing its size with
     * mList's decides when the post is sent.
     */
    private List<String> arrayImage = new ArrayList<>();
    /**
     * Photos chosen so far, in the order they were added; the grid is built on this list, and
     * publishing uploads each entry.
     */
    private ArrayList<Photo> mList = new ArrayList<>();

    @Override
    public void initDatas() {
        barLayout.setTitle("发布动态");
        EventBus.getDefault().register(this);
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);


        // The located address fills the address line when the lookup answers. Whichever arrives
        // last, this reply or an address event, sets the text.
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                tvAddress.setText(aMapLocation.getAddress());
            }
        });

        rxPermissions
                .request(CAMERApermissionsGroup2)
                .subscribe(granted -> {
                    if (granted) {

                    } else {
                    }
                });
        // Binds the grid to the still-empty mList.
        grid(mList);
    }

    /**
     * Builds a fresh adapter over the given list and attaches both listeners again. The pickers
     * call it after adding photos, so each addition replaces the whole adapter.
     */
    private void grid(ArrayList<Photo> photoList) {

        mGridViewAddImgAdapter = new GridViewAdapter(this, photoList);
        gridView.setAdapter(mGridViewAddImgAdapter);
        mGridViewAddImgAdapter.setOnItemClickListener(new GridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemViewClick(View v, int position) {
                // Removal works on mList by position, the same list the adapter was built on, and
                // the redraw follows.
                mList.remove(position);
                mGridViewAddImgAdapter.notifyDataSetChanged();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last child of the grid opens the picker, and only while mList
                // does not hold exactly three photos.
                if (position == parent.getChildCount() - 1) {
                    if (mList.size() != 3) {
                        final TakePhotoSelectPicDialog dialog = new TakePhotoSelectPicDialog(PublishDynamicActivity.this);
                        dialog.initView(getWindowManager().getDefaultDisplay().getWidth());
                        dialog.showDialog();
                        dialog.setOnItemClickListener(new TakePhotoSelectPicDialog.OnClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                // Choice 1 opens the camera for one shot, and any other choice
                                // opens the album for up to three photos. Either way the result is
                                // appended to mList before the grid is rebuilt.
                                if (which == 1) {

                                    EasyPhotos.createCamera(PublishDynamicActivity.this, true)
                                            .setFileProviderAuthority("com.example.marry.fileprovider")
                                            .setCount(1)
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    mList.addAll(photos);
                                                    grid(mList);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                } else {
                                    EasyPhotos.createAlbum(PublishDynamicActivity.this, true, false, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.example.marry.fileprovider")
                                            .setCount(3)
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {

                                                    mList.addAll(photos);
                                                    grid(mList);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }
                        });
                    }
                }
            }
        });

    }


    /**
     * Compresses one photo and uploads the result. The publish handler calls it once per photo, so
     * the uploads run independently and their replies can arrive in any order.
     */
    private void Lubans(String imagePath) {
        // Same rules as the certificate screen: files up to 200 KB, .gif files and empty paths
        // skip compression.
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
                // No upload follows, so the post can't be sent: the dialog closes.
                dismissDialog();
            }
        }).launch();
    }

    /**
     * Receives the address chosen in ChooseAddressActivity; registered from initDatas until
     * onDestroy.
     */
    @Subscribe
    public void addressEvent(getAddressEvent event) {
        // Joins the two parts with one space; "Area" and "Room 2" become "Area Room 2".
        tvAddress.setText(event.getAddress() + " " + event.getDetailsAddress());
    }

    @Override
    public void configViews() {
        tvAddAddress.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The isshet flag goes to ChooseAddressActivity as false, and the chosen address comes
            // back through addressEvent rather than an activity result.
            bundle.putBoolean("isshet", false);
            ActivityUtils.startActivity(bundle, PublishDynamicActivity.this, ChooseAddressActivity.class);
        });
        // Clearing leaves an empty address, which the post then sends as it is.
        ivCancel.setOnClickListener(view -> tvAddress.setText(""));
        btnPublish.setOnClickListener(view -> {
            // A post needs at least one photo. The text fields are not checked, so an empty title
            // is sent as an empty string.
            if (mList.size() == 0) {
                ToastUtils.showShort("请选择图片");
                return;
            }
            showDialog("发布中...");

            // 每次发布重新收集上传结果
            arrayImage.clear();
            if (mList.size() > 0) {
                // Starts one compress-and-upload chain per photo; the post itself is sent later,
                // from the upload reply that completes the set.
                for (int i = 0; i < mList.size(); i++) {
                    Lubans(mList.get(i).path);
                }
            }
        });
    }

    /**
     * Uploads one compressed photo as a multipart form, with the token both as a form field and as
     * the Access-token header, and adds the returned URL to arrayImage. It returns at once, and
     * the reply decides whether the post is sent.
     */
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
                // The body is read on OkHttp's callback thread. Parsing, the list update and the
                // publish run on the UI thread, so arrayImage is only changed there.
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //在主线程刷新UI
                        dismissDialog();

                        UploadEntity bean = new Gson().fromJson(json, UploadEntity.class);
                        // A reply without data (a refused upload) adds nothing, as a failed
                        // upload does, so the post is not sent.
                        if (bean.getData() == null) return;
                        arrayImage.add(bean.getData().getImage_url());


                        // Worked case: with three photos, the first two replies only add URLs, and
                        // the third makes the sizes equal and sends the post. If an upload fails
                        // or a reply has no data, the count stays short and the post is not sent.
                        // URLs follow the order the replies arrive in, not mList's order.
                        if (arrayImage.size() == mList.size()) {
                            Map<String, String> map = new HashMap<>();
                            // The title text fills both content and title.
                            map.put("content", edTitle.getText().toString());
                            map.put("title", edTitle.getText().toString());
                            map.put("address", tvAddress.getText().toString());
                            // dt_status is fixed at 1, and type is 1 whenever at least one URL was
                            // collected.
                            map.put("dt_status", "1");
                            if (arrayImage.size() > 0) {
                                map.put("type", "1");

                            } else {
                                map.put("type", "0");
                            }

                            // array_image holds the URLs as a JSON array string; two uploads give
                            // ["u1","u2"].
                            String[] imageUrls = arrayImage.toArray(new String[arrayImage.size()]);


                            map.put("array_image", new Gson().toJson(imageUrls));

                            // Code 0 closes the dialog, confirms and leaves the screen, and any
                            // other code shows the server message. Transport errors close the
                            // dialog, raise a toast only for timeouts and unknown hosts, and are
                            // logged.
                            usePresenter.addMemberDongtai(Util.body(map), baseResponse -> {
                                        if (baseResponse.getCode() == 0) {
                                            dismissDialog();
                                            ToastUtils.showShort("发布成功");
                                            finish();

                                        } else {
                                            ToastUtils.showShort(baseResponse.getMessage());
                                            dismissDialog();
                                        }

                                    }
                                    , throwable -> {
                                        dismissDialog();
                                        if (throwable instanceof SocketTimeoutException) {
                                            ToastUtils.showShort("网络请求超时");
                                        } else if (throwable instanceof ConnectException) {
                                        } else if (throwable instanceof UnknownHostException) {
                                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                        }
                                        Log.i("TAG", "ssss" + throwable.getMessage());
                                    }
                            );


                        }
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the register in initDatas so the bus stops
        // delivering address events to this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Layout holding the title, address, photo grid and publish views bound above.
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
