/*
 * Receives WeChat SDK callbacks for login, sharing and mini-program launches. It registers the app
 * id and passes each incoming intent to the SDK, which calls back onReq or onResp. For login
 * responses it posts a String on the default EventBus, so subscribers get text either way: the
 * error code for cancel or denial, or the authorization code on success. Every response, whatever
 * its type, ends with the activity finishing.
 */
package com.example.marry.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String API_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on the SDK's signature check for the calling app.
        wxAPI = WXAPIFactory.createWXAPI(this, API_ID, true);
        wxAPI.registerApp(API_ID);
        // Dispatching the launching intent is what delivers a callback that cold-starts this
        // activity; without it that response would be dropped.
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Callbacks that arrive while the activity already exists come here instead of through
        // onCreate.
        wxAPI.handleIntent(intent, this);
        Log.i("WXDebug","WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("TAG","WXEntryActivity onReq:"  + baseReq);
    }


    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            Log.i("TAG", "微信分享操作.....");
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Log.i("TAG", "微信登录操作.....");
            // The cast is valid only because the branch has already matched COMMAND_SENDAUTH.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            Log.i("TAG", "errcode....." + resp.errCode);
            Log.i("TAG", "authRespcode received....." + !TextUtils.isEmpty(authResp.code));
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort("您取消了登录");
                // String concatenation turns the numeric error code into the posted text.
                EventBus.getDefault().post("" + resp.errCode);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                ToastUtils.showShort("您拒绝了登录");
                EventBus.getDefault().post("" + resp.errCode);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Other error codes post nothing, so a subscriber waiting on this event gets no
                // message for them.
                EventBus.getDefault().post("" + authResp.code);
            }
        }
        // This is a separate check rather than an else-if, but at most one type matches, so only
        // one branch runs.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            Log.i("TAG", "s--" + extraData);
            TextUtils.isEmpty(extraData);
        }
        // Finishing after every response keeps this entry activity off the back stack and returns
        // to the calling screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
