/*
 * Starts two independent requests when it opens: glad fills a three-column grid with packages, and
 * aboutXsms decides which pay rows are visible. Tapping Recharge sends makeOrder with the chosen
 * package and payType. The returned order then goes to the Alipay SDK on a worker thread, or is
 * built into a WeChat PayReq and sent through api. Alipay's result returns to the main thread
 * through handler, which may close the screen.
 */
package com.example.marry.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.RechageAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.GladListEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值喜币: lists the recharge packages, the first one chosen, and pays the chosen one with Alipay
 * or WeChat. The current balance comes in the extra "num" (absent when opened from a feed).
 */
public class RechageActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.btn_rechage)
    AppCompatButton btnRechage;
    @BindView(R.id.tv_xb_num)
    TextView tvXbNum;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.box_zfb)
    AppCompatCheckBox boxZfbPay;
    @BindView(R.id.box_wx)
    AppCompatCheckBox boxWxPay;
    @BindView(R.id.line_zfb_pay)
    LinearLayoutCompat lineZfbPay;
    @BindView(R.id.line_wx_pay)
    LinearLayoutCompat lineWxPay;

    private UsePresenter usePresenter;
    private RechageAdapter rechageAdapter;
    /**
     * The adapter uses this same list as its data, so the list is refilled in place and selection
     * flags set on its entries show up in the grid.
     */
    private List<GladListEntity> gladList = new ArrayList<>();
    /**
     * The chosen package; the first one until another row is tapped.
     */
    private GladListEntity gladListEntity;

    /**
     * Sent as pay_type and used to choose the payment branch; it stays "alipay" until choosePay
     * changes it.
     */
    private String payType = "alipay";

    //微信支付
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rechage;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("充值");
        usePresenter = new UsePresenter(this);
        // Created once and used for every WeChat payment sent from this screen.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // A missing extra gives null, which the TextView shows as empty text.
        tvXbNum.setText(getIntent().getStringExtra("num"));
        rechageAdapter = new RechageAdapter(R.layout.item_rechage_view, gladList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(rechageAdapter);
        rechageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single choice: only the tapped package stays selected.
            for (int i = 0; i < gladList.size(); i++) {
                // Example: with three packages and position 2 tapped, the flags become false,
                // false, true.
                gladList.get(i).setSelect(i == position);
            }
            gladListEntity = gladList.get(position);
            // Redraws every cell, which is how the frame on the previous choice goes away.
            rechageAdapter.notifyDataSetChanged();
        });
        // Only initData's callbacks close this dialog; aboutPayInfo runs alongside it without
        // touching it.
        showDialog("加载中...");
        initData();
        aboutPayInfo();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        usePresenter.glad(params, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                gladList.clear();
                gladList.addAll(request.getData());
                // An empty list leaves gladListEntity as it was, null on the first load, so
                // Recharge then asks for a package.
                if (gladList.size() > 0) {
                    gladList.get(0).setSelect(true);
                    gladListEntity = gladList.get(0);
                }
                rechageAdapter.setNewData(gladList);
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

    /**
     * Shows only the pay methods the server has switched on.
     */
    private void aboutPayInfo() {
        Map<String, String> params = new HashMap<>();
        // A failed request is only logged, and both pay rows keep the visibility set in the
        // layout.
        usePresenter.aboutXsms(params, request -> {
            if (request.getCode() == 0) {
                lineZfbPay.setVisibility(request.getData().isAlipay() ? View.VISIBLE : View.GONE);
                lineWxPay.setVisibility(request.getData().isWxpay() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, throwable -> Log.i("TAG", "ssss" + throwable.getMessage()));
    }

    @Override
    public void configViews() {
        // The row and its checkbox both call choosePay, so they stay in step whichever one is
        // tapped.
        lineZfbPay.setOnClickListener(v -> choosePay("alipay"));
        boxZfbPay.setOnClickListener(v -> choosePay("alipay"));
        lineWxPay.setOnClickListener(v -> choosePay("wxpay"));
        boxWxPay.setOnClickListener(v -> choosePay("wxpay"));
        btnRechage.setOnClickListener(v -> {
            // This is only null when no package has loaded, because a loaded list always selects
            // its first entry.
            if (gladListEntity == null) {
                ToastUtils.showShort("请选择充值套餐");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // type and num are fixed values; id and price come from the chosen package and are
            // sent as strings.
            params.put("type", "CZ");
            params.put("num", "1");
            params.put("id", gladListEntity.getId() + "");
            params.put("pay_type", payType);
            params.put("price", gladListEntity.getPrice() + "");
            // Closed as soon as makeOrder answers, before any payment screen opens.
            showDialog();
            usePresenter.makeOrder(params, request -> {
                if (request.getCode() == 0) {
                    dismissDialog();
                    // payType is only ever "alipay" or "wxpay", so these substring tests pick
                    // exactly one branch: "wxpay" contains "wx" but not "ali".
                    if (payType.contains("ali")) {
                        if (Util.checkApkExist(RechageActivity.this, "com.eg.android.AlipayGphone")) {
                            // payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                            new Thread(() -> {
                                PayTask alipay = new PayTask(RechageActivity.this);
                                // true asks the SDK to show its own loading view; the returned map
                                // holds the memo and result strings that handler reads.
                                Map<String, String> result = alipay.payV2(request.getData().getAlipayinfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result is handed to handler because the toasts and finish
                                // must run on the main thread, not on this worker.
                                handler.sendMessage(msg);
                            }).start();
                        } else {
                            ToastUtils.showShort("请先安装支付宝在执行此操作");
                        }
                    } else if (payType.contains("wx")) {
                        // The result arrives in WXPayEntryActivity.
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq req = new PayReq();
                        req.appId = wxpayinfo.getAppid();
                        req.partnerId = wxpayinfo.getPartnerid();
                        req.prepayId = wxpayinfo.getPrepayid();
                        req.nonceStr = wxpayinfo.getNoncestr();
                        // PayReq keeps the timestamp as text, hence the conversion; packageValue
                        // is the fixed value the WeChat SDK expects for app payments.
                        req.timeStamp = wxpayinfo.getTimestamp() + "";
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxpayinfo.getSign();
                        // sendReq only launches WeChat; the payment outcome never comes back to
                        // this method.
                        api.sendReq(req);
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
     * Sets payType and both checkboxes together, so exactly one box ends up checked:
     * choosePay("wxpay") unchecks Alipay and checks WeChat. Tapping a box that is already checked
     * toggles it off first, and this call checks it again.
     */
    private void choosePay(String type) {
        payType = type;
        boxZfbPay.setChecked("alipay".equals(type));
        boxWxPay.setChecked("wxpay".equals(type));
    }

    /**
     * Marks the Alipay result message so handleMessage can tell it apart from any other message.
     */
    int SDK_PAY_FLAG = 111;
    /**
     * Alipay's result: a "Success" message closes the screen.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created along with the activity, on the main thread, so this method
            // runs there too.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                String memo = payResult.get("memo");
                // The SDK's memo is shown whenever present, whatever the outcome.
                if (!TextUtils.isEmpty(memo)) {
                    ToastUtils.showShort(memo);
                }
                String result = payResult.get("result");
                if (!TextUtils.isEmpty(result)) {
                    // result is JSON. Only a response whose msg equals "Success" closes the
                    // screen; any other value leaves it open, with the memo toast as the only
                    // feedback.
                    AlipayBean alipayBean = new Gson().fromJson(result, AlipayBean.class);
                    if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                        ToastUtils.showShort("充值成功");
                        finish();
                    }
                }
            }
        }
    };

    @Override
    public void addDisposable(Disposable d) {
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
