/*
 * Checks the login screen: routing when a session is already stored, the password and code login
 * forms, and the agreement links. Each test launches LoginActivity and reads the next started
 * intent to see where it went, with FastData holding the token, phone and profile status that
 * login writes and routing reads.
 */
package com.example.marry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.fastdata.FastData;
import com.example.marry.ssetting.FindPwdActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    /**
     * A stored session skips the form, and the profile status chooses the next screen: 2 routes to
     * NextDataActivity instead of the main screen.
     */
    @Test
    public void storedSessionRoutesByProfileStatus() {
        signIn("13800000001");
        LoginActivity login = launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());

        FastData.setUserinfostatues("2");
        launch(LoginActivity.class);
        assertEquals(NextDataActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    /**
     * The checks run in a fixed order, account, password, agreement and then the server, and each
     * tap stops at the first one that fails.
     */
    @Test
    public void passwordLoginChecksFieldsAndAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.btnLogin);
        waitForToast("请输入您的账号");
        type(login.edMobile, "13800000001");
        click(login.btnLogin);
        waitForToast("请输入密码");
        type(login.edPwd, "wrong");
        click(login.btnLogin);
        waitForToast("请优先阅读并同意用户协议和隐私政策");
        login.boxXy.setChecked(true);
        click(login.btnLogin);
        waitForToast("账号或密码错误");
        // A rejected password leaves the token as an empty string.
        assertEquals("", FastData.getToken());

        type(login.edPwd, "123456");
        click(login.btnLogin);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertFalse(FastData.getToken().isEmpty());
        assertEquals("13800000001", FastData.getPhone());
    }

    /**
     * Switching to code mode relabels the switch and reuses the password field for the code; an
     * unknown phone is registered and given status 2.
     */
    @Test
    public void codeLoginRegistersANewPhone() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.tvVerificationLogin);
        assertEquals("密码登录", login.tvVerificationLogin.getText().toString());
        click(login.tvgetCode);
        waitForToast("请输入您的号码");
        type(login.edMobile, "13700000009");
        click(login.tvgetCode);
        waitForToast("验证码已发送");
        // The code is read from what the test server recorded as sent for this phone and purpose.
        type(login.edPwd, server.store.sentCode("13700000009", "login"));
        login.boxXy.setChecked(true);
        click(login.btnLogin);
        waitForToast("登录成功");
        assertEquals(NextDataActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("2", FastData.getUserinfostatues());
    }

    /**
     * Each agreement link opens the web page screen with its title as an extra.
     */
    @Test
    public void agreementLinksOpenTheirTexts() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.tvYhxy);
        Intent agreement = waitForStarted();
        assertEquals(BaseWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        BaseWebViewActivity web = launch(BaseWebViewActivity.class, agreement);
        assertEquals("用户协议", findText(web.getWindow().getDecorView(), "用户协议").getText().toString());

        click(login.tvYszc);
        assertEquals("隐私政策", waitForStarted().getStringExtra("title"));
        click(login.findViewById(R.id.tv_foget_pwd));
        assertEquals(FindPwdActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
