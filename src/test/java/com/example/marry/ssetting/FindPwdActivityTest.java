/*
 * Robolectric tests of the password-reset screen against the test ApiServer. The first test walks
 * the form through three toasts: no number, a wrong SMS code and the right code. It then logs in
 * with the new password, which proves the server stored it. The second test wraps the code
 * endpoint's handler to count requests. It shows that a second tap during the countdown sends no
 * request.
 */
package com.example.marry.ssetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FindPwdActivityTest extends AppTestBase {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        FindPwdActivity find = launch(FindPwdActivity.class);
        click(find.btnSure);
        waitForToast("请输入您要修改的号码");
        type(find.edMobile, "13900000002");
        click(find.tvCode);
        waitForToast("验证码已发送");
        // This picks a code that can never match the one the server sent: if the sent code is
        // "000000" it types "111111", and otherwise it types "000000".
        type(find.edCode, "000000".equals(server.store.sentCode("13900000002", "forget")) ? "111111" : "000000");
        type(find.edPwd, "abc123");
        click(find.btnSure);
        waitForToast("验证码错误");

        // This reads back the code that the store recorded for this number and the "forget"
        // purpose, so the second submit is correct.
        type(find.edCode, server.store.sentCode("13900000002", "forget"));
        click(find.btnSure);
        waitForToast("密码修改成功");
        assertTrue(find.isFinishing());

        // A login with the new password is what shows the reset took effect on the server.
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.ed_mobile), "13900000002");
        type(login.findViewById(R.id.ed_pwd), "abc123");
        ((CheckBox) login.findViewById(R.id.box_xy)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void aRunningCountdownSendsNoOtherCode() {
        // The counter is a one-element array so that the route lambda can increment it.
        int[] sends = {0};
        ApiServer.Handler real = server.handler("home/common/get_code");
        // The wrapper counts each call and still returns the real handler's answer, so the first
        // send succeeds as usual.
        server.route("home/common/get_code", call -> {
            sends[0]++;
            return real.handle(call);
        });
        FindPwdActivity find = launch(FindPwdActivity.class);
        type(find.edMobile, "13900000002");
        click(find.tvCode);
        waitForToast("验证码已发送");
        click(find.tvCode);
        // The test waits for the latest dialog to close so that any request the second tap started
        // would already be counted.
        waitUntil("no dialog", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, sends[0]);
    }
}
