/*
 * Shows one shop product, the account phone number and the payment methods the server allows, then
 * checks the agreement and payment boxes before purchase. initDatas creates the presenter and the
 * WeChat API, then starts three independent requests whose callbacks fill the bound views and
 * close the loading dialog. configViews keeps the two payment checkboxes exclusive and records the
 * choice in payType. getPay places an order and hands Alipay order data to PayTask on a worker
 * thread, whose result comes back to the main thread through handler. WeChat requests go through
 * api, and their responses come back to onResp via handleIntent.
 */
package com.example.marry.matchmakingcenter;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.StdEntity;
import com.example.marry.fastdata.FastData;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhysicalStoreActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in initDatas. Every request helper and every click handler in configViews uses it.
     */
    private UsePresenter usePresenter;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.iv_goods)
    AppCompatImageView ivGoods;
    @BindView(R.id.ed_std_address)
    AppCompatEditText edAddress;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_zh)
    TextView tvZh;

    @BindView(R.id.box_xy)
    AppCompatCheckBox boxXy;

    @BindView(R.id.btn_ljkt)
    AppCompatButton btnLjkt;

    @BindView(R.id.box_zfb)
    AppCompatCheckBox boxZfbPay;

    @BindView(R.id.box_wx)
    AppCompatCheckBox boxWxPay;

    @BindView(R.id.line_zfb_pay)
    LinearLayoutCompat lineZfbPay;

    @BindView(R.id.line_wx_pay)
    LinearLayoutCompat lineWxPay;

    /**
     * Product list from the shopPrice request. Only element 0 is ever read.
     */
    private List<StdEntity> data;
    /**
     * Built from the first product by string concatenation. It stays null while the list is empty
     * or the request has failed.
     */
    private String goodsId;
    private String prices;

    /**
     * Starts as "alipay" and is overwritten by the row and checkbox handlers in configViews.
     * getPay tests its own argument by substring, "ali" or "wx", so the exact spelling matters.
     */
    private String payType = "alipay";
    /**
     * Created in initDatas. handleIntent, called there and in onNewIntent, routes WeChat callbacks
     * in the intent to onReq and onResp on this activity.
     */
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_physical_store;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("实体店");
        usePresenter = new UsePresenter(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing the launch intent lets a WeChat response that started this activity reach
        // onResp.
        api.handleIntent(getIntent(), this);
        // The three requests run independently and their callbacks can arrive in any order. Only
        // getUserInfo opens the dialog, and any callback that finishes first closes it.
        initData();
        getUserInfo();

        aboutPayInfo();
    }

    /**
     * Shows or hides each payment row from server flags. Hiding a row leaves its checkbox state
     * and payType unchanged, so a hidden method can still be the selected one.
     */
    private void aboutPayInfo() {
        Map<String, String> parms = new HashMap<>();
        usePresenter.aboutXsms(parms, request -> {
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
            // Closes the dialog first. It toasts only for a timeout or an unknown host and logs
            // every error.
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

    /**
     * The only request that opens the loading dialog. The success and error paths both close it.
     */
    private void getUserInfo() {
        showDialog();
        Map<String, String> parms = new HashMap<>();
        usePresenter.memberinfo(parms, request -> {
            if (request.getCode() == 0) {
                request.getData().getMemberinfo();
                // The displayed account comes from locally stored data in FastData, not from the
                // response body.
                tvZh.setText(FastData.getPhone());

                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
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

    /**
     * Requests the product list and copies the first item's image, title, price and address into
     * the views.
     */
    private void initData() {
        Map<String, String> parms = new HashMap<>();
        usePresenter.shopPrice(parms, new Consumer<BaseResponse<List<StdEntity>>>() {
            @Override
            public void accept(BaseResponse<List<StdEntity>> request) throws Exception {
                if (request.getCode() == 0) {
                    data = request.getData();
                    // With an empty list the views keep their layout defaults, and goodsId and
                    // prices stay unset.
                    if (data.size() > 0) {
                        // Concatenating with "" turns any id or price type into a String; for
                        // example, id 7 becomes "7".
                        goodsId = "" + data.get(0).getId();
                        prices = "" + data.get(0).getPrice();
                        Glide.with(mContext).load(data.get(0).getImage()).into(ivGoods);
                        tvGoodsName.setText(data.get(0).getTitle());
                        // The unit price and the total show the same value, matching the fixed
                        // quantity of "1" that getPay sends.
                        tvPrices.setText(data.get(0).getPrice());
                        tvTotalPrices.setText(data.get(0).getPrice());
                        edAddress.setText(data.get(0).getAddress());
                    }


                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }
        }, throwable -> {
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

    @Override
    public void configViews() {
        // Clicking a checkbox toggles it before its listener runs. The handlers therefore force
        // both states explicitly, so a second click on the selected box cannot clear it, and the
        // pair behaves like radio buttons.
        lineZfbPay.setOnClickListener(view -> {
            boxZfbPay.setChecked(true);
            boxWxPay.setChecked(false);
            payType = "alipay";
        });

        lineWxPay.setOnClickListener(view -> {
            boxZfbPay.setChecked(false);
            boxWxPay.setChecked(true);
            payType = "wxpay";
        });

        boxZfbPay.setOnClickListener(view -> {
            boxZfbPay.setChecked(true);
            boxWxPay.setChecked(false);
            payType = "alipay";
        });
        boxWxPay.setOnClickListener(view -> {
            boxZfbPay.setChecked(false);
            boxWxPay.setChecked(true);
            payType = "wxpay";
        });

        // Fetches agreement text with a fixed id of "10" and opens it in BaseWebViewActivity,
        // passing title and content in a bundle.
        tvYx.setOnClickListener(view -> {
            Map<String, String> parms = new HashMap<>();
            parms.put("id", "10");
            // No dialog is opened for this request, but both callbacks still call dismissDialog.
            usePresenter.xieyi(parms, request -> {
                if (request.getCode() == 0) {
                    String content = request.getData().getContent();
                    String title = request.getData().getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    ActivityUtils.startActivity(bundle, PhysicalStoreActivity.this, BaseWebViewActivity.class);
                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });

        // Checks run in order: agreement box first, then at least one payment box. Passing both
        // only shows a toast asking for offline payment; no order request is made here.
        btnLjkt.setOnClickListener(view -> {
            if (!boxXy.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意合作协议");
                return;
            }
            if (!boxWxPay.isChecked() && !boxZfbPay.isChecked()) {
                ToastUtils.showShort("请选择支付方式");
                return;
            }

            ToastUtils.showShort("请线下支付");

        });

    }


    /**
     * Sends an order with type "SH", quantity 1, and the given id, price and method. The payType
     * parameter shadows the field. On success the dialog closes, then the flow branches by method;
     * any method matching neither "ali" nor "wx" does nothing further.
     */
    private void getPay(String id, String Prices, String payType) {
        Map<String, String> parms = new HashMap<>();
        parms.put("type", "SH");
        parms.put("num", "1");
        parms.put("id", "" + id);
        parms.put("pay_type", payType);
        parms.put("price", "" + Prices);
        usePresenter.makeOrder(parms, new Consumer<BaseResponse<AlipayinfoEntity>>() {
            @Override
            public void accept(BaseResponse<AlipayinfoEntity> request) throws Exception {
                if (request.getCode() == 0) {
                    dismissDialog();
                    if (payType.contains("ali")) {
                        // Payment starts only if the Alipay package is present; otherwise the user
                        // gets a toast.
                        if (Util.checkApkExist(PhysicalStoreActivity.this, "com.eg.android.AlipayGphone")) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the user finishes paying, so it runs on a
                                    // new thread. Its result map goes back to the main thread as a
                                    // message tagged with SDK_PAY_FLAG.
                                    PayTask alipay = new PayTask(PhysicalStoreActivity.this);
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
                        // Copies the server-signed fields into a PayReq. The timestamp becomes a
                        // String, and packageValue is the fixed "Sign=WXPay" that the WeChat
                        // app-pay request uses.
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq req = new PayReq();
                        req.appId = wxpayinfo.getAppid();
                        req.partnerId = wxpayinfo.getPartnerid();
                        req.prepayId = wxpayinfo.getPrepayid();
                        req.nonceStr = wxpayinfo.getNoncestr();
                        req.timeStamp = "" + wxpayinfo.getTimestamp();
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxpayinfo.getSign();
                        api.sendReq(req);
                    }

                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }
        }, throwable -> {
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

    /**
     * Tag that lets handler tell Alipay result messages apart from others; messages with other
     * what values are ignored.
     */
    int SDK_PAY_FLAG = 111;

    // Receives the Alipay SDK result posted from the payment thread
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Walks every result entry. A non-empty "memo" is toasted. A non-empty "result" is
            // parsed as JSON into AlipayBean. Every entry is logged.
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                for (Iterator<Map.Entry<String, Object>> it = entrySet.iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> obj = it.next();
                    String key = obj.getKey();
                    Object value = obj.getValue();
                    if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                        ToastUtils.showShort("" + value);
                    }
                    if (key.equals("result") &&
                            !TextUtils.isEmpty(value.toString())) {
                        Gson gson = new Gson();
                        AlipayBean alipayBean = gson.fromJson(value.toString(), AlipayBean.class);
                        // The comparison is case-sensitive, so the success toast appears only when
                        // msg is exactly "Success".
                        if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("购买成功");
                        }
                    }

                    Log.i("TAG", "key=" + key + " value=" + value);
                }
            }
        }
    };


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Closes the activity only when the response type equals 5. Other response types, including
     * errors or cancellations of that type's flow, are handled only if they carry type 5.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 5) {
            finish();
        }
    }
}
