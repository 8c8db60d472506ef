/*
 * Shows one purchasable package, loaded from the server, and lets the user pay for it with Alipay
 * or WeChat Pay. initDatas sets up the presenter and WeChat API, shows a loading dialog, then
 * starts two requests: initData fills the price views and stores redPricesEntity, and aboutPayInfo
 * shows or hides each payment row. configViews wires the payment rows and boxes, which write
 * payType, plus the agreement link and the buy button. Buying reads redPricesEntity and payType,
 * creates an order, then pays either on a worker thread that posts the Alipay result to handler,
 * or by a WeChat PayReq whose pay response onResp handles.
 */
package com.example.marry.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.RedPricesEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpeningAmarriageReferenceActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;

    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.box)
    AppCompatCheckBox box;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.box_zfb)
    AppCompatCheckBox boxZfbPay;
    @BindView(R.id.box_wx)
    AppCompatCheckBox boxWxPay;

    @BindView(R.id.line_zfb_pay)
    LinearLayoutCompat lineZfbPay;
    @BindView(R.id.line_wx_pay)
    LinearLayoutCompat lineWxPay;

    private UsePresenter usePresenter;
    /**
     * Null until initData receives a successful, non-empty list; the buy button silently does
     * nothing while it is null.
     */
    private RedPricesEntity redPricesEntity;

    /**
     * Starts as Alipay until a row or box is tapped; sent as pay_type, and the order callback
     * branches on whether it contains "ali" or "wx".
     */
    private String payType = "alipay";

    //微信支付
    private IWXAPI api;


    @Override
    public void initDatas() {
        barLayout.setTitle("立即购买");
        usePresenter = new UsePresenter(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Passing this as the handler routes any WeChat request or response carried by the
        // launching intent to onReq or onResp.
        api.handleIntent(getIntent(), this);
        // The dialog is dismissed by whichever request callback runs, on success, server error or
        // throwable alike.
        showDialog("加载中...");
        initData();
        aboutPayInfo();
    }

    /**
     * Asks the server which payment methods are enabled and shows a method's row only when its
     * flag is true.
     */
    private void aboutPayInfo() {
        Map<String, String> params = new HashMap<>();
        usePresenter.aboutXsms(params, request -> {
            if (request.getCode() == 0) {
                if (request.getData().isAlipay()) {
                    lineZfbPay.setVisibility(View.VISIBLE);
                } else {
                    lineZfbPay.setVisibility(View.GONE);
                }

                if (request.getData().isWxpay()) {
                    lineWxPay.setVisibility(View.VISIBLE);
                } else {
                    lineWxPay.setVisibility(View.GONE);
                }
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {//网络超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {//连接错误
            } else if (throwable instanceof UnknownHostException) {//网络中断
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public void configViews() {
        // Tapping a row or its box checks that method, unchecks the other and sets payType, so the
        // two boxes behave as one exclusive choice.
        lineZfbPay.setOnClickListener(v -> {
            boxZfbPay.setChecked(true);
            boxWxPay.setChecked(false);
            payType = "alipay";
        });
        lineWxPay.setOnClickListener(v -> {
            boxZfbPay.setChecked(false);
            boxWxPay.setChecked(true);
            payType = "wxpay";
        });
        boxZfbPay.setOnClickListener(v -> {
            boxZfbPay.setChecked(true);
            boxWxPay.setChecked(false);
            payType = "alipay";
        });
        boxWxPay.setOnClickListener(v -> {
            boxZfbPay.setChecked(false);
            boxWxPay.setChecked(true);
            payType = "wxpay";
        });
        tvXy.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("id", "6");
            // Fetches the agreement with id "6" and opens BaseWebViewActivity with its title and
            // content in the bundle; a non-zero code only shows the server message.
            usePresenter.xieyi(params, request -> {
                if (request.getCode() == 0) {
                    String content = request.getData().getContent();
                    String title = request.getData().getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    ActivityUtils.startActivity(bundle, OpeningAmarriageReferenceActivity.this, BaseWebViewActivity.class);
                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {//网络超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {//连接错误
                } else if (throwable instanceof UnknownHostException) {//网络中断
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });

        btnBuy.setOnClickListener(v -> {
            // Order of checks: the agreement box must be ticked first, and then a price entry must
            // be loaded, otherwise no order is sent.
            if (!box.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意婚介协议");
                return;
            }
            if (redPricesEntity == null) return;
            Map<String, String> params = new HashMap<>();
            params.put("type", "HN");
            params.put("num", "1");
            // Concatenating with "" turns the id and price into their string form for the form
            // map; num is fixed at 1.
            params.put("id", redPricesEntity.getId() + "");
            params.put("pay_type", payType);
            params.put("price", redPricesEntity.getPrice() + "");
            usePresenter.makeOrder(params, request -> {
                if (request.getCode() == 0) {
                    dismissDialog();
                    // The dialog closes before payment starts; a payType containing neither "ali"
                    // nor "wx" makes no payment at all.
                    if (payType.contains("ali")) {
                        // Alipay is launched only when Util.checkApkExist finds the named package,
                        // otherwise a toast asks the user to install it.
                        if (Util.checkApkExist(OpeningAmarriageReferenceActivity.this, "com.eg.android.AlipayGphone")) {
                            // payV2 blocks until the payment ends, so it runs on a new thread and
                            // its result map is handed to handler, whose callback runs on the main
                            // thread where views and finish may be used.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(OpeningAmarriageReferenceActivity.this);
                                    Map<String, String> result = alipay.payV2(request.getData().getAlipayinfo(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            ToastUtils.showShort("请先安装支付宝在执行此操作");
                        }
                    } else if (payType.contains("wx")) {
                        // Copies the server-signed fields into a PayReq; the timestamp is sent as
                        // a string, and sendReq passes the request to the WeChat app.
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq request1 = new PayReq();
                        request1.appId = wxpayinfo.getAppid();
                        request1.partnerId = wxpayinfo.getPartnerid();
                        request1.prepayId = wxpayinfo.getPrepayid();
                        request1.nonceStr = wxpayinfo.getNoncestr();
                        request1.timeStamp = wxpayinfo.getTimestamp() + "";
                        request1.packageValue = "Sign=WXPay";
                        request1.sign = wxpayinfo.getSign();
                        api.sendReq(request1);
                    }
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {//网络超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {//连接错误
                } else if (throwable instanceof UnknownHostException) {//网络中断
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
    }


    /**
     * check是否安装支付宝app
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * Message code that ties the Alipay worker thread's message to the check in handleMessage.
     */
    int SDK_PAY_FLAG = 111;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                for (Map.Entry<String, String> entry : payResult.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                        ToastUtils.showShort(value + "");
                    }
                    if (key.equals("result") && !TextUtils.isEmpty(value.toString())) {
                        Gson gson = new Gson();
                        AlipayBean alipayBean = gson.fromJson(value.toString(), AlipayBean.class);
                        if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("购买成功");
                            finish();
                        }
                    }
                    Log.i("TAG", "key=" + key + " value=" + value);
                }
            }
        }
    };

    /**
     * Loads the price list and uses only its first entry; an empty list leaves the views blank and
     * redPricesEntity null. Unit and total price show the same value because one item is bought.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        usePresenter.redmprice(params, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                List<RedPricesEntity> data = request.getData();
                if (data.size() > 0) {
                    redPricesEntity = data.get(0);
                    Glide.with(this).load(redPricesEntity.getImage()).into(ivShow);
                    tvPrices.setText("¥ " + redPricesEntity.getPrice());
                    tvTitle.setText(redPricesEntity.getTitle() + "");
                    tvTotalPrices.setText("¥ " + redPricesEntity.getPrice());
                }
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {//网络超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {//连接错误
            } else if (throwable instanceof UnknownHostException) {//网络中断
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opening_amarriage_reference;
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay-command responses close the screen; other response types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
        }
    }

    @Override
    public void addDisposable(Disposable d) {
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
