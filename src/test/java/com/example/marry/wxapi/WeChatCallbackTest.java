/*
 * Tests that the WeChat login and pay callback activities each finish as soon as they are launched
 * and show a toast for the result code. Each activity is started with an Intent shaped like the
 * one WeChat sends, so the SDK's own check of that Intent has to pass first.
 */
package com.example.marry.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.marry.AppTestBase;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WeChatCallbackTest extends AppTestBase {

    @Test
    public void loginCallbackShowsCancelAndDenial() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // isFinishing is checked right after launch, so the activity must finish during its
        // creation rather than later.
        assertTrue(launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).isFinishing());
        waitForToast("您取消了登录");

        // The same response object is reused: only errCode changes, and a new Intent is built from
        // it.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertTrue(launch(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).isFinishing());
        waitForToast("您拒绝了登录");
    }

    @Test
    public void payCallbackShowsTheResult() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).isFinishing());
        waitForToast("支付成功");

        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).isFinishing());
        waitForToast("取消支付");
    }

    /**
     * The Intent WeChat starts the callback with: the response's bundle plus the token, sender and
     * checksum extras the SDK's handleIntent checks.
     */
    private static Intent fromWeChat(Class<? extends Activity> activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        // This writes the response's fields, errCode among them, into the bundle that becomes the
        // Intent's extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The same value goes into both the sdkVersion extra and the checksum below, so the two
        // must stay equal.
        int sdkVersion = 0x27000D41;
        // The checksum comes from the same content, version and package that the extras carry.
        // Changing any one of those extras alone makes the SDK's check fail.
        return new Intent(RuntimeEnvironment.getApplication(), activity).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
