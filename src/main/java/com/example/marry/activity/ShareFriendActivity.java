/*
 * Shows the invite-a-friend screen and shares its content to WeChat. initDatas creates the
 * presenter, the permission helper and the WeChat API handle, then starts two requests: one for
 * the poster data and one for the member's avatar. The poster reply fills the two text lines, the
 * invite code, a ranking list and the posters list, and stores the share link and QR image address
 * in fields. The two buttons open dialogs whose item positions choose an action. Poster images are
 * fetched with Glide and then sent to a chat or the timeline, or saved to the gallery. For the
 * link, it is sent as a web page, copied, or the QR image is sent instead. bmpToByteArray builds
 * the thumbnail bytes for each send.
 */
package com.example.marry.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.marry.R;
import com.example.marry.adapter.KingAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.dialog.ShareLinkDialog;
import com.example.marry.dialog.SharePosterLoginDialog;
import com.example.marry.entity.BanneEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.ShraeEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.example.marry.views.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFriendActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_share_code)
    TextView tvShareCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_share_poster)
    ImageView btnSharePoster;
    @BindView(R.id.btn_share_link)
    ImageView btnShareLink;

    private UsePresenter usePresenter;
    private List<BanneEntity> posters;
    /**
     * Both are set only on the success path of initData, and the link dialog reads them when an
     * item is clicked, not when the dialog opens.
     */
    String shareUrl;
    String erweima;
    /**
     * Created and registered in initDatas; each sendReq in the dialog handlers goes through this
     * handle.
     */
    IWXAPI api;

    /**
     * The single permission requested before option 3 of the poster dialog saves an image to the
     * gallery.
     */
    public static final String[] CAMERApermissionsGroup2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_friend;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("邀好友赚钱");
        usePresenter = new UsePresenter(this);
        rxPermissions = new RxPermissions(this);

        // The handle is registered with the same app id right after it is created, before any
        // button handler can call sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Both requests start at once and neither waits for the other. Only initData shows the
        // loading dialog, but the failure branches of either callback may dismiss it.
        initData();
        getInfo();
    }

    /**
     * Filled asynchronously once Glide decodes the avatar in getInfo; it stays null until then.
     */
    Bitmap avatarBitmap;

    /**
     * Fetches member info and loads the avatar, not circle-cropped, as a bitmap into avatarBitmap.
     */
    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        usePresenter.memberinfo(map, request -> {
            // Code 0 means success; any other code shows the server's message as a toast.
            if (request.getCode() == 0) {
                MemberInfoEntity.MemberinfoBean data = request.getData().getMemberinfo();
                // SimpleTarget is used raw, so the resource arrives as Object and is cast back;
                // asBitmap() is what makes it a Bitmap.
                Glide.with(mContext).asBitmap().load(data.getImage()).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        avatarBitmap = (Bitmap) resource;
                    }
                });
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Only timeouts and unknown hosts show a toast. A ConnectException or any other error
            // is only logged below.
            if (throwable instanceof SocketTimeoutException) {
                //发生超时异常时的操作。
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //发生网络异常时的操作。
            } else if (throwable instanceof UnknownHostException) {
                //发生网络异常时的操作。
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    private void initData() {
        // The dialog is closed on every outcome: after the text lines are set on success, in the
        // non-zero code branch, or in the error callback.
        showDialog("加载中...");
        HashMap<String, String> map = new HashMap<>();
        usePresenter.getPoster(map, request -> {
            if (request.getCode() == 0) {
                List<String> arr = request.getData().getArr();
                shareUrl = request.getData().getShare_url();
                erweima = request.getData().getErweima();
                // Only the first two entries are shown: index 0 goes to tv1 and index 1 to tv2,
                // and later ones are skipped. With a single entry, tv2 keeps whatever text the
                // layout gave it.
                for (int i = 0; i < arr.size(); i++) {
                    if (i == 0) {
                        tv1.setText(arr.get(i));
                    } else if (i == 1) {
                        tv2.setText(arr.get(i));
                    }
                }

                dismissDialog();
                // The invite code shown is the member's phone field from this same reply.
                tvShareCode.setText("我的邀请码：" + request.getData().getMemberinfo().getPhone());


                List<ShraeEntity.PaihangbangBean> paihangbang = request.getData().getPaihangbang();

                // A new adapter is built for each successful reply, so calling initData again
                // replaces the ranking rather than appending to it.
                KingAdapter kingAdapter = new KingAdapter(R.layout.item_king_view, paihangbang);
                recyclerView.setAdapter(kingAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));

                // An empty ranking gets the shared no-data view in place of a blank list.
                if (paihangbang.size() == 0) {
                    kingAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }
                List<String> posterlist = request.getData().getPosterlist();

                // posters stays null until this success path runs, which is what the poster button
                // checks before opening its dialog.
                posters = new ArrayList<>();
                posters.clear();
                // Each poster address is wrapped in a BanneEntity for the dialog, keeping the
                // server's order.
                for (int i = 0; i < posterlist.size(); i++) {
                    posters.add(new BanneEntity(posterlist.get(i)));
                }

            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                //发生超时异常时的操作。
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {
                //发生网络异常时的操作。
            } else if (throwable instanceof UnknownHostException) {
                //发生网络异常时的操作。
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }

            Log.i("TAG", "ssss" + throwable.getMessage());

        });


    }


    @Override
    public void configViews() {
        // 分享海报
        btnSharePoster.setOnClickListener(view -> {

            // Ignores clicks that come before initData succeeds, and also when the reply had no
            // posters.
            if (posters == null || posters.size() == 0) {
                return;
            }
            SharePosterLoginDialog sharePosterLoginDialog = new SharePosterLoginDialog(this);
            // The dialog is sized from the screen width in pixels.
            sharePosterLoginDialog.initView(getWindowManager().getDefaultDisplay().getWidth(), posters);
            sharePosterLoginDialog.showDialog();
            sharePosterLoginDialog.setOnItemClickListener(new SharePosterLoginDialog.OnClickListener() {
                @Override
                public void onItemClick(int position, String url) {
                    // Positions come from SharePosterLoginDialog: 1 sends the chosen poster to a
                    // chat, 2 sends it to the timeline, and 3 saves it; any other position does
                    // nothing.
                    switch (position) {
                        case 1:
                            // The install check runs before the image is loaded, so nothing is
                            // downloaded when the package is missing.
                            if (!Util.checkApkExist(ShareFriendActivity.this, "com.tencent.mm")) {
                                ToastUtils.showShort("请优先安装微信");
                                return;
                            }
                            // The image is fetched each time this option is chosen. The request
                            // goes out only when Glide delivers the bitmap, and nothing is sent if
                            // the load fails.
                            Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    Bitmap pic = (Bitmap) resource;
                                    WXImageObject imgObj = new WXImageObject(pic);

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;

                                    // The thumbnail is a 150 by 150 copy, stretched if the poster
                                    // is not square. bmpToByteArray recycles that copy but leaves
                                    // the full bitmap held by WXImageObject.
                                    Bitmap thumb = Bitmap.createScaledBitmap(pic, 150, 150, true);
                                    msg.thumbData = bmpToByteArray(thumb, true);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.message = msg;
                                    // The transaction id is "img" followed by the current time in
                                    // milliseconds, produced by buildTransaction.
                                    req.transaction = buildTransaction("img");
                                    // WXSceneSession targets a single chat; case 2 builds the same
                                    // message and differs only in using WXSceneTimeline.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    api.sendReq(req);

                                }
                            });
                            break;
                        case 2:
                            if (!Util.checkApkExist(ShareFriendActivity.this, "com.tencent.mm")) {
                                ToastUtils.showShort("请优先安装微信");
                                return;
                            }

                            Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {

                                    Bitmap pic = (Bitmap) resource;


                                    WXImageObject imgObj = new WXImageObject(pic);

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;


                                    Bitmap thumb = Bitmap.createScaledBitmap(pic, 150, 150, true);
                                    msg.thumbData = bmpToByteArray(thumb, true);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.message = msg;
                                    req.transaction = buildTransaction("img");
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                    api.sendReq(req);
                                }
                            });
                            break;
                        case 3:
                            // The image is loaded and saved only once the storage permission is
                            // granted; a denial saves nothing.
                            rxPermissions.request(CAMERApermissionsGroup2)
                                    .subscribe(aBoolean -> {
                                        if (!aBoolean) return;
                                        // The load happens inside the grant callback, so it runs
                                        // only after the permission prompt returns true.
                                        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget() {
                                            @Override
                                            public void onResourceReady(Object resource, Transition transition) {


                                                FileUtils.saveImageToGallery(ShareFriendActivity.this, (Bitmap) resource);
                                            }
                                        });
                                    });
                            break;
                    }
                }
            });

        });

        // 分享连接
        btnShareLink.setOnClickListener(view -> {
            ShareLinkDialog shareLinkDialog = new ShareLinkDialog(ShareFriendActivity.this);
            // Sized from the screen width in pixels, like the poster dialog.
            shareLinkDialog.initView(getWindowManager().getDefaultDisplay().getWidth());
            shareLinkDialog.showDialog();
            shareLinkDialog.setOnItemClickListener(new ShareLinkDialog.OnClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions come from ShareLinkDialog: 1 sends the link to a chat, 2 sends it
                    // to the timeline, 3 sends the QR image to a chat, and 4 copies the link. The
                    // cases are matched by value, not by their order here.
                    switch (position) {
                        case 1:
                            //初始化一个 WXWebpageObject 对象，填写URL
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = shareUrl;
                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = "快来囍上媒捎寻找你的有缘人吧 ！";
                            msg.description = "";
                            // The thumbnail is the app logo scaled to 120 by 150, not an image
                            // from the shared page.
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 150, true);
                            msg.thumbData = bmpToByteArray(thumbBmp, true);
                            //构造一个Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            // This transaction is built inline from the current milliseconds plus
                            // a fixed suffix, rather than through buildTransaction.
                            req.transaction = System.currentTimeMillis() + "....";
                            ;//transaction字段用于唯一标识一个请求
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            //调用api接口发送数据到微信
                            api.sendReq(req);
                            break;
                        case 2:
                            //初始化一个 WXWebpageObject 对象，填写URL
                            WXWebpageObject webpage1 = new WXWebpageObject();
                            webpage1.webpageUrl = shareUrl;
                            //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                            WXMediaMessage msg1 = new WXMediaMessage(webpage1);
                            msg1.title = "快来囍上媒捎寻找你的有缘人吧 ！";
                            msg1.description = "";
                            Bitmap thumb1 = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                            Bitmap thumbBmp1 = Bitmap.createScaledBitmap(thumb1, 120, 150, true);
                            msg1.thumbData = bmpToByteArray(thumbBmp1, true);
                            //构造一个Req
                            SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                            req1.message = msg1;
                            req1.transaction = System.currentTimeMillis() + "....";
                            ;//transaction字段用于唯一标识一个请求
                            // This is the same message as case 1, but sent to the timeline.
                            req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                            //调用api接口发送数据到微信
                            api.sendReq(req1);
                            break;
                        case 4:
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
// 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showShort("复制成功");
                            break;
                        case 3:
                            // Fetches the QR image from the poster reply and sends it to a chat as
                            // an image, built the same way as poster option 1.
                            Glide.with(mContext).asBitmap().load(erweima).into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, Transition transition) {
                                    Bitmap pic = (Bitmap) resource;
                                    WXImageObject imgObj = new WXImageObject(pic);

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;

                                    Bitmap thumb = Bitmap.createScaledBitmap(pic, 150, 150, true);
                                    msg.thumbData = bmpToByteArray(thumb, true);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.message = msg;
                                    req.transaction = buildTransaction("img");
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    api.sendReq(req);

                                }
                            });

                            break;
                    }
                }
            });
        });
    }

    /**
     * Returns type followed by the current milliseconds, or just the milliseconds when type is
     * null; for example, "img" at 1234 ms gives "img1234".
     */
    final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes bmp as PNG, where the quality of 100 has no effect, and returns the bytes. When
     * needRecycle is true, the bitmap is recycled after compressing, so callers must not draw or
     * reuse it afterwards.
     */
    final byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on its data, and result already holds
            // its own copy of the bytes.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns this activity wherever the base class or presenter asks for the host.
        return this;
    }
}
