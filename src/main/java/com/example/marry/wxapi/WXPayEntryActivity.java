/*
 * Receives WeChat Pay results: it creates the SDK handle, passes both the launching intent and
 * later intents to it, and in onResp logs the code and message, shows a toast for a cancelled or
 * successful payment, then finishes.
 */
package com.example.marry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String API_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the login entry, this handle uses the two-argument factory and does not call
        // registerApp.
        wxAPI = WXAPIFactory.createWXAPI(this, API_ID);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WXDebug", "微信支付回调 返回错误码:" + baseResp.errCode + " 错误名称:"+baseResp.errStr);
        // -2 and 0 are the SDK's ERR_USER_CANCEL and ERR_OK codes; any other value is only logged,
        // with no toast.
        if (baseResp.errCode == -2) {
            ToastUtils.showShort("取消支付");
        } else if (baseResp.errCode == 0) {
            ToastUtils.showShort("支付成功");
        }
        finish();
    }


}
