/*
 * Drives the Mine tab of the main screen against the test server and checks what each tap opens.
 * Every test starts with mine(), which signs a member in, switches to the tab and blocks until the
 * nickname and two privately held responses have arrived, so later assertions never race the first
 * load. opens() and shown() are the two probes: one waits for the next started activity and checks
 * its class, the other finds a showing dialog by a view id it contains. Some tests change server
 * records or routes after mine() returns, so only later requests see the change.
 */
package com.example.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.activity.AboutUsActivity;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.activity.EditUserDataActivity;
import com.example.marry.activity.EmotionalClassroomActivity;
import com.example.marry.activity.MineGiftActivity;
import com.example.marry.activity.MineSendListActivity;
import com.example.marry.activity.MyActivitiesActivity;
import com.example.marry.activity.MyCertificationActivity;
import com.example.marry.activity.MyOrderActivity;
import com.example.marry.activity.MyWalletActivity;
import com.example.marry.activity.SettingActivity;
import com.example.marry.activity.ShareFriendActivity;
import com.example.marry.fastdata.FastData;
import com.example.marry.matchmakingcenter.MatchmakingCenterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The Mine tab (P1) and what it opens: the profile sheet (P2), P10-P12 and manual matchmaking (W5). */
public class NewMineFragmentTest extends AppTestBase {

    /** Signs the member in and shows the Mine tab once its member info and price lists are in. */
    private NewMineFragment mine(String phone) {
        // signIn returns the member's server record; its nickname is what the wait below compares
        // against the tab.
        JsonObject member = signIn(phone);
        // The flag is set before the activity launches, so the screen reads it from the start.
        FastData.setGreen(true);
        MainActivity main = launch(MainActivity.class);
        click(findText(main.getWindow().getDecorView(), "我的"));
        // get() throws if no Mine fragment is attached, failing the test here instead of with a
        // null later.
        NewMineFragment mine = (NewMineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewMineFragment).findFirst().get();
        // The shown nickname and both reflected fields must all be set, so tests can open entries
        // that depend on member info and price lists without waiting again.
        waitUntil("member info", () -> member.get("nickname").getAsString().contentEquals(mine.tvNickName.getText())
                && loaded(mine, "data") && loaded(mine, "aboutEntity"));
        return mine;
    }

    /**
     * Reads a private field of the fragment by name and reports whether it has been assigned.
     */
    private static boolean loaded(NewMineFragment mine, String field) {
        try {
            java.lang.reflect.Field f = NewMineFragment.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(mine) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The showing dialog that holds a view with this id. */
    private static Dialog shown(int id) {
        // A dismissed dialog can stay in Robolectric's shown list, so isShowing is checked as
        // well; the first match wins and null means none is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /**
     * Taps the view, then checks that the next started intent names the given activity; it expects
     * an explicit intent, and returns it so callers can check extras or launch it.
     */
    private static Intent opens(View view, Class<? extends Activity> screen) {
        click(view);
        Intent intent = waitForStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** P1: a VIP member's expiry, the good-news lines, each menu entry; then the open-VIP block once VIP has ended. */
    @Test
    public void showsTheVipStateAndOpensEachEntry() {
        NewMineFragment mine = mine("13800000001");
        // For a VIP member the expiry row is shown and the open-VIP block hidden; the test flips
        // both later.
        assertEquals(View.VISIBLE, mine.line2s.getVisibility());
        assertEquals(View.GONE, mine.line2.getVisibility());
        assertEquals("2027-12-31", mine.tvVipTime.getText().toString());
        assertEquals("1", mine.tvLoveNum.getText().toString());
        assertNotNull(findText(mine.getActivity().findViewById(R.id.marqueeView), "恭喜 张先生 与 陈小姐 牵手成功"));

        // The settings icon lives in the bar layout rather than in one of the fragment's own
        // fields.
        opens(mine.barLayout.findViewById(R.id.iv_setting), SettingActivity.class);
        opens(mine.lineMyWally, MyWalletActivity.class);
        opens(mine.lineMyOrder, MyOrderActivity.class);
        opens(mine.lineGift, MineGiftActivity.class);
        opens(mine.lineSend, MineSendListActivity.class);
        opens(mine.lineShare, ShareFriendActivity.class);
        opens(mine.lineZchj, MatchmakingCenterActivity.class);
        opens(mine.lineEmotionalClassroom, EmotionalClassroomActivity.class);
        opens(mine.lineAboutUs, AboutUsActivity.class);
        opens(mine.lineMyActivities, MyActivitiesActivity.class);
        opens(mine.lineRz, MyCertificationActivity.class);
        click(mine.tvXf);
        assertNotNull("VIP plans", shown(R.id.box_xy));
        // Dismissed so the check after the refresh can only pass on a newly shown plans dialog.
        shown(R.id.box_xy).dismiss();

        // Member 101 is the one signed in with this phone; changing the stored record and pulling
        // to refresh makes the next member-info response say VIP has ended.
        server.store.member("101").addProperty("is_vip", false);
        mine.refreshLayout.autoRefresh();
        waitUntil("open-VIP block", () -> mine.line2.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.line2s.getVisibility());
        click(mine.ivOpen);
        assertNotNull("VIP plans", shown(R.id.box_xy));
    }

    /** P2: the profile sheet with my tags and info page; its edit button opens the edit page. */
    @Test
    public void showsMyProfileSheet() {
        NewMineFragment mine = mine("13800000001");
        click(mine.tvUserData);
        // The profile sheet is added to the fragment's child manager under the tag dialog.
        NewDialogUserDataFragment sheet = (NewDialogUserDataFragment) mine.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(sheet.getDialog().isShowing());
        waitUntil("my profile", () -> "张先生".contentEquals(sheet.tvNickName.getText()));
        // Only the suffix is compared, so whatever comes before the first slash is not fixed by
        // this test.
        assertTrue(sheet.tvTag.getText().toString().endsWith("岁/178cm/北京市/本科"));
        // The sheet's first child fragment is taken as the info page holding the intro text and
        // hobby list.
        View info = sheet.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView hobbies = info.findViewById(R.id.recyclerView3);
        waitUntil("info page", () -> {
            // Each poll advances the main looper by 100 ms so posted layout work runs before the
            // hobby rows are counted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return hobbies.getChildCount() == 2;
        });
        assertNotNull(findText(info, "真诚找一个能一起过日子的人。"));
        assertNotNull(findText(hobbies, "摄影"));
        assertNotNull(findText(sheet.magicIndicator, "动态"));
        opens(sheet.btnEdit, EditUserDataActivity.class);
    }

    /** P2: while my info has not come, a tap on the sheet's avatar shows nothing. */
    @Test
    public void theSheetsAvatarWaitsForMyInfo() {
        NewMineFragment mine = mine("13800000001");
        // The route is replaced after mine() has finished loading, so only the sheet's own
        // member-info request fails.
        server.route("home/member/memberinfo", call -> {
            throw new ApiServer.Fail("请稍后再试");
        });
        click(mine.tvUserData);
        NewDialogUserDataFragment sheet = (NewDialogUserDataFragment) mine.getChildFragmentManager().findFragmentByTag("dialog");
        waitForToast("请稍后再试");
        // With no member info loaded, the avatar tap must leave the sheet open and show nothing
        // new.
        click(sheet.ivHead);
        assertTrue(sheet.getDialog().isShowing());
    }

    /** P10: the risk notice is agreement 8. */
    @Test
    public void opensTheRiskNotice() {
        // The risk notice opens in the generic web page screen, with its title and content passed
        // as extras.
        Intent notice = opens(mine("13800000002").lineFxts, BaseWebViewActivity.class);
        assertEquals("风险提示", notice.getStringExtra("title"));
        assertTrue(notice.getStringExtra("content").contains("保护个人财产"));
    }

    /** P11: about us shows the logo, the service phone and the copyright line. */
    @Test
    public void showsAboutUs() {
        // The intent captured by opens() is launched for real so the about page loads its data.
        AboutUsActivity about = launch(AboutUsActivity.class, opens(mine("13800000002").lineAboutUs, AboutUsActivity.class));
        View screen = about.getWindow().getDecorView();
        waitUntil("about", () -> findText(screen, "客服电话：400-000-0000") != null);
        assertNotNull(findText(screen, "版权所有 © 2026"));
    }

    /** P12: member 201's matchmaker is 张先生, who invited her; the button dials him. */
    @Test
    public void callsMyMatchmaker() {
        // This member was invited by the first test member, so that member is the matchmaker named
        // and dialled.
        click(mine("13900000001").lineHj);
        // The matchmaker dialog appears only after its request returns, so the test waits before
        // reading it.
        waitUntil("matchmaker", () -> shown(R.id.tv_lx_username) != null);
        Dialog dialog = shown(R.id.tv_lx_username);
        assertEquals("请联系张先生", ((TextView) dialog.findViewById(R.id.tv_lx_username)).getText().toString());
        // The confirm button starts a dial intent with the matchmaker's phone as a tel URI.
        click(dialog.findViewById(R.id.btn_login));
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    /** W5: the agreement must be accepted; the order is made and stays unpaid (no Alipay here). */
    @Test
    public void buysManualMatchmakingLeftUnpaid() {
        NewMineFragment mine = mine("13800000002");
        click(mine.lineManualStringing);
        Dialog dialog = shown(R.id.box_xy);
        RecyclerView packages = dialog.findViewById(R.id.recyclerView);
        // Three packages are expected; position 1 is the second one.
        waitUntil("packages", () -> packages.getChildCount() == 3);
        click(packages.getChildAt(1));
        // This first pay tap comes before the agreement is accepted and must be refused with a
        // toast.
        click(dialog.findViewById(R.id.btn_pay));
        waitForToast("请优先阅读并同意婚介服务协议");
        click(dialog.findViewById(R.id.tv_yhxy));
        assertEquals("人工牵线协议", waitForStarted().getStringExtra("title"));
        ((CheckBox) dialog.findViewById(R.id.box_xy)).setChecked(true);
        click(dialog.findViewById(R.id.btn_pay));
        // Without Alipay on the device the payment step stops with a toast, but the order has
        // already been written on the server.
        waitForToast("请先安装支付宝在执行此操作");
        JsonObject order = server.store.find("orders", "member", "102");
        // Four fields are joined into one string so a single assertion shows them all on failure;
        // the second package is expected as item 2 at 799, unpaid.
        assertEquals("QX|2|799|未支付", order.get("type").getAsString() + "|" + order.get("item").getAsString() + "|"
                + order.get("price").getAsString() + "|" + order.get("status").getAsString());
    }
}
