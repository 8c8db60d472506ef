/*
 * Robolectric tests drive the settings screen and the screens it opens against the in-process test
 * server. They cover the visibility switch, changing the phone number, feedback, the block list,
 * deleting the account and logging out. Each test signs in, launches a screen, acts through views,
 * and then checks both what the screen shows and what changed in `server.store`. Because replies
 * arrive asynchronously, the tests poll with `waitUntil`, `waitForToast` or `idle` before each
 * assertion.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.fastdata.FastData;
import com.example.marry.login.LoginActivity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.ssetting.ChangeMobileActivity;
import com.example.marry.ssetting.UnsubscribeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class SettingActivityTest extends AppTestBase {

    /** Clicks a settings row and opens the screen it starts. */
    private static <T extends Activity> T open(View row, Class<T> screen) {
        // Clicks the row, checks that the intent it started targets the expected screen, and then
        // launches that screen from the same intent so its extras come along.
        click(row);
        Intent started = waitForStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return launch(screen, started);
    }

    @Test
    public void theVisibilitySwitchShowsAndFlipsTheServerState() {
        JsonObject me = signIn("13800000001");
        SettingActivity setting = launch(SettingActivity.class);
        // The switch has to show the server's current state, which is on, before the test taps it.
        // Otherwise the tap would race the loading reply.
        waitUntil("the server's state", () -> setting.switchButtonView.getSwitchStatus());
        // Sends a touch down and then a touch up at the same point, 5,5. The test expects this
        // pair to flip the switch once.
        setting.switchButtonView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        setting.switchButtonView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitForToast("设置成功");
        // The test expects the object returned by `signIn` to be the record the server updates, so
        // the new state is read from it directly.
        assertFalse(me.get("is_show").getAsBoolean());
        // Drains the main looper so the switch has redrawn with the new state before it is read.
        idle();
        assertFalse(setting.switchButtonView.getSwitchStatus());
    }

    @Test
    public void changesThePhoneWithTheCodeSentToIt() {
        JsonObject me = signIn("13800000001");
        ChangeMobileActivity change = open(launch(SettingActivity.class).lineUpdatePhone, ChangeMobileActivity.class);
        // All three views are looked up once. Later steps retype into the same fields rather than
        // looking them up again.
        View mobile = change.findViewById(R.id.ed_mobile), code = change.findViewById(R.id.ed_code), sure = change.findViewById(R.id.btn_sure);
        // 13900000001 is expected to belong to another member already, so this first attempt is
        // refused before any code check.
        type(mobile, "13900000001");
        type(code, "123456");
        click(sure);
        waitForToast("该手机号已被使用");
        type(mobile, "13700000007");
        click(change.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        // Types a code that is wrong in every case. If the code sent is "000000" it types
        // "111111", and otherwise it types "000000".
        type(code, "000000".equals(server.store.sentCode("13700000007", "bang")) ? "111111" : "000000");
        click(sure);
        waitForToast("验证码错误");
        // The code the store recorded for this phone and the "bang" purpose is the only one that
        // passes.
        type(code, server.store.sentCode("13700000007", "bang"));
        click(sure);
        waitForToast("修改成功");
        assertEquals("13700000007", me.get("phone").getAsString());
    }

    @Test
    public void aRunningCountdownSendsNoOtherCode() {
        signIn("13800000001");
        // The counter is a one-element array so the route lambda can increase it.
        int[] sends = {0};
        ApiServer.Handler real = server.handler("home/common/get_code");
        // Wraps the real handler, so codes are still sent and stored while every request is
        // counted.
        server.route("home/common/get_code", call -> {
            sends[0]++;
            return real.handle(call);
        });
        ChangeMobileActivity change = launch(ChangeMobileActivity.class);
        TextView getCode = change.findViewById(R.id.tv_get_code);
        type(change.findViewById(R.id.ed_mobile), "13700000007");
        click(getCode);
        waitForToast("验证码已发送");
        click(getCode);
        // Waits for the latest dialog to close, so a second request, if one were made, would
        // already have reached the counter.
        waitUntil("no dialog", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Exactly one send shows that the second tap during the countdown made no request.
        assertEquals(1, sends[0]);
    }

    @Test
    public void sendsFeedback() {
        signIn("13800000001");
        FeedBackActivity feed = open(launch(SettingActivity.class).lineFeedBack, FeedBackActivity.class);
        // The first submit has empty content, which is refused with a toast before anything is
        // sent.
        click(feed.btnSure);
        waitForToast("请输入您的建议");
        type(feed.edContent, "希望多办线下活动");
        click(feed.btnSure);
        waitForToast("提交成功");
        // After a successful submit the feedback screen is expected to finish itself.
        assertTrue(feed.isFinishing());
        // The stored feedback is keyed to member 101, the member the test expects phone
        // 13800000001 to be.
        assertEquals("希望多办线下活动", server.store.find("feedbacks", "member", "101").get("content").getAsString());
    }

    @Test
    public void listsABlockedMemberAndUnblocksIt() {
        signIn("13800000001");
        SettingActivity setting = launch(SettingActivity.class);
        block201(setting);

        BlackListActivity list = open(setting.lineBackList, BlackListActivity.class);
        waitUntil("the blocked member's row", () -> list.recyclerView.getChildCount() == 1);
        // The row shows the blocked member's nickname exactly as the store holds it.
        assertNotNull(findText(list.recyclerView, server.store.member("201").get("nickname").getAsString()));
        // Tapping the row asks for confirmation. Only the confirming button removes the block.
        click(list.recyclerView.getChildAt(0));
        clickInDialog("确定");
        waitForToast("移除成功");
        waitUntil("an empty list", () -> list.recyclerView.getChildCount() == 0);
        assertTrue(server.store.all("blacks", "from", "101").isEmpty());
    }

    /** Member 101 blocks member 201, as the profile's menu does. */
    private void block201(SettingActivity setting) {
        // The block request carries only the target id. The sender comes from the signed-in
        // session.
        Map<String, Object> block = new HashMap<>();
        block.put("to_mid", "201");
        // The reply and error callbacks are empty, so the helper polls the store to learn that the
        // block has landed.
        new UsePresenter(setting).memberBlack(block, reply -> {}, error -> {});
        waitUntil("the block", () -> !server.store.all("blacks", "from", "101").isEmpty());
    }

    /** A blocked member who has filled in no details is listed by nickname. */
    @Test
    public void listsABlockedMemberWithoutDetails() {
        signIn("13800000001");
        // Removes every detail field of member 201, so the info line has nothing to build from.
        for (String field : new String[]{"brothday", "height", "work_address", "education"}) server.store.member("201").remove(field);
        SettingActivity setting = launch(SettingActivity.class);
        block201(setting);
        BlackListActivity list = open(setting.lineBackList, BlackListActivity.class);
        waitUntil("the blocked member's row", () -> list.recyclerView.getChildCount() == 1);
        // With no details, the info line is expected to be an empty string rather than placeholder
        // text.
        assertEquals("", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_user_info)).getText().toString());
    }

    @Test
    public void deletesTheAccountAfterConfirming() {
        signIn("13800000001");
        // A main screen is built and kept alive during the flow, then destroyed at the end of the
        // test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.lineZxzhangh);
        clickInDialog("确定");
        // Confirming starts the unsubscribe screen. It is launched from that intent so it gets
        // whatever extras the settings screen passed.
        UnsubscribeActivity unsubscribe = launch(UnsubscribeActivity.class, waitForStarted());
        TextView phone = unsubscribe.findViewById(R.id.tv_phone);
        // The screen fills in the signed-in member's phone from the server, so the test waits for
        // it.
        waitUntil("the member's phone", () -> "13800000001".contentEquals(phone.getText()));
        click(unsubscribe.findViewById(R.id.tv_get_code));
        waitForToast("验证码已发送");
        // The code must be the one stored for this phone under the "zhuxiao" purpose. A code sent
        // for another purpose would not match.
        type(unsubscribe.findViewById(R.id.ed_code), server.store.sentCode("13800000001", "zhuxiao"));
        click(unsubscribe.findViewById(R.id.btn_sure));
        waitForToast("注销成功");
        // After deletion, no member with this phone remains in the store. The app then starts the
        // login screen and clears the saved token to "".
        assertNull(server.store.memberByPhone("13800000001"));
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("", FastData.getToken());
        main.destroy();
    }

    @Test
    public void logsOutBackToLogin() {
        signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(launch(SettingActivity.class).btnUnlogin);
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Checks the clear-task bit with a mask, because other flags may be set on the intent as
        // well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", FastData.getToken());
        main.destroy();
    }
}
