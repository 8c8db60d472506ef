/*
 * Tests the home tab of the main screen against the test server. They cover the tab switching,
 * refresh and search, the recommendation dialog, the update prompt, feed paging, and same-city
 * rows that group up to four members. They also cover follows, likes, gifts and messaging. Tests
 * add or edit members in `server.store` before or during a run, then reload through the refresh
 * button or by tapping the first tab again. The helpers share a pattern: `home` signs in and
 * returns the first fragment, `feed` selects a page and waits for its rows, and `shown` finds the
 * visible dialog that holds a given view.
 */
package com.example.marry.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.RechageActivity;
import com.example.marry.activity.SearchUserActivity;
import com.example.marry.fastdata.FastData;
import com.google.gson.JsonObject;

import io.rong.imkit.conversation.RongConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends AppTestBase {

    /** Signs the member in (privacy already agreed) and opens the main screen on its home tab. */
    private HomeFragment home(String phone) {
        signIn(phone);
        // Sets the green flag before launch, as the helper's comment requires for this main
        // screen.
        FastData.setGreen(true);
        // The home tab is expected to be the first fragment the main screen adds.
        return (HomeFragment) launch(MainActivity.class).getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of the home page (0 邂逅, 1 同城) once it has this many rows. */
    private static RecyclerView feed(HomeFragment home, int page, int rows) {
        // Switches the pager and drains the looper so the page's fragment has a view to search.
        home.viewPager.setCurrentItem(page);
        idle();
        RecyclerView list = home.fragments.get(page).getView().findViewById(R.id.recyclerView);
        // Waits for both the adapter count and at least one laid-out child, since callers read
        // rows through `getChildAt`.
        waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** Adds women 301, 302, ... working in 北京市. */
    private void addWomen(int count) {
        // Ids start at 301. For example, count 2 adds members 301 and 302.
        for (int i = 1; i <= count; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("id", String.valueOf(300 + i));
            member.addProperty("nickname", "会员" + (300 + i));
            member.addProperty("sex", 2);
            member.addProperty("image", server.baseUrl() + "uploads/m3.png");
            member.addProperty("work_address", "北京市");
            server.store.list("members").add(member);
        }
    }

    /** The showing dialog that holds a view with this id. */
    private static Dialog shown(int id) {
        // Only showing dialogs count, and the first one that holds the view is returned. If none
        // does, the result is null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    private List<String> followed(String from) {
        List<String> to = new ArrayList<>();
        // Returns the target ids in the order the store holds the follows.
        server.store.all("follows", "from", from).forEach(f -> to.add(f.get("to").getAsString()));
        return to;
    }

    @Test
    public void homeHasItsTabsSearchAndRefresh() {
        HomeFragment home = home("13800000002");
        assertNotNull(findText(home.magicIndicator, "邂逅"));
        click(findText(home.magicIndicator, "同城"));
        // Tapping a tab title moves the pager at once, with no reply to wait for.
        assertEquals(1, home.viewPager.getCurrentItem());
        click(findText(home.magicIndicator, "邂逅"));
        RecyclerView list = feed(home, 0, 3);
        // One more woman turns the 3 rows into 4 after the refresh button is tapped.
        addWomen(1);
        click(home.tvRefresh);
        waitUntil("the new member", () -> list.getAdapter().getItemCount() == 4);
        // Removing her and tapping the first tab-bar item again is expected to reload the list
        // back to 3 rows.
        server.store.list("members").remove(server.store.list("members").size() - 1);
        click(((ViewGroup) home.getActivity().findViewById(R.id.tab_bar)).getChildAt(0));
        waitUntil("refreshed by tapping 首页 again", () -> list.getAdapter().getItemCount() == 3);
        click(home.tvSearch);
        assertEquals(SearchUserActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void recommendationsAreFollowedAtOnce() {
        home("13800000002");
        waitUntil("recommendations", () -> shown(R.id.tj_recycletrview) != null);
        Dialog dialog = shown(R.id.tj_recycletrview);
        RecyclerView grid = dialog.findViewById(R.id.tj_recycletrview);
        waitUntil("three members", () -> grid.getChildCount() == 3);
        // The test expects all three members to start selected. Tapping the second one drops it,
        // so confirming follows only 201 and 203.
        click(grid.getChildAt(1));
        click(dialog.findViewById(R.id.btn_sure));
        waitUntil("follows", () -> followed("102").size() == 2);
        assertEquals(List.of("201", "203"), followed("102"));
    }

    @Test
    public void deselectingEveryRecommendationFollowsNoOne() {
        home("13800000002");
        waitUntil("recommendations", () -> shown(R.id.tj_recycletrview) != null);
        Dialog dialog = shown(R.id.tj_recycletrview);
        RecyclerView grid = dialog.findViewById(R.id.tj_recycletrview);
        waitUntil("three members", () -> grid.getChildCount() == 3);
        // Deselects all three. Confirming then closes the dialog without following anyone.
        for (int i = 0; i < 3; i++) click(grid.getChildAt(i));
        click(dialog.findViewById(R.id.btn_sure));
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), followed("102"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        home("13800000001");
        waitUntil("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt shows the newer version's notes, which are expected to include the quoted
        // feature text.
        assertTrue(shadowOf(prompt).getMessage().toString().contains("新增条件搜索"));
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("下载完成");
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "marry-1.1.0.apk");
        try (InputStream served = getClass().getResourceAsStream("/images/marry-1.1.0.apk")) {
            // The downloaded file must match the served resource byte for byte.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void theFeedPagesAndOpensAProfile() {
        // With 12 women added, the first page holds 10 rows and the second page brings the total
        // to 15.
        addWomen(12);
        RecyclerView list = feed(home("13800000002"), 0, 10);
        // Scrolling to the last row of the first page triggers loading of the next page.
        list.scrollToPosition(9);
        idle();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(0);
        idle();
        click(list.getChildAt(0));
        Intent profile = waitForStarted();
        assertEquals(PersonDataActivity.class.getName(), profile.getComponent().getClassName());
        // The first row is member 201, and the profile intent carries it as "userId".
        assertEquals("201", profile.getStringExtra("userId"));
    }

    @Test
    public void sameCityMembersComeAtMostFourARow() {
        // With seven women added, the same-city list is expected to group members into 3 rows.
        addWomen(7);
        RecyclerView list = feed(home("13800000001"), 1, 3);
        View row = list.getChildAt(0);
        assertEquals("刘小姐", ((TextView) row.findViewById(R.id.tv_name2)).getText().toString());
        // Each slot opens its own member. The second slot of the first row opens 202.
        click(row.findViewById(R.id.iv_show2));
        assertEquals("202", waitForStarted().getStringExtra("userId"));
    }

    /** Refreshed rows keep nothing of the members they showed: spare slots hide, a short info line clears. */
    @Test
    public void sameCityRowsKeepNothingOfTheLastMembers() {
        addWomen(2);
        HomeFragment home = home("13800000001");
        RecyclerView list = feed(home, 1, 1);
        // With two women added, the single row fills its fourth slot.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.rel4).getVisibility());
        // Moving member 101 and member 202 to the same new city leaves 202 as the only match.
        server.store.member("101").addProperty("work_address", "北京");
        JsonObject liu = server.store.member("202");
        // Member 202 also loses her details, so her info line should come out empty.
        for (String field : new String[]{"brothday", "height", "education"}) liu.remove(field);
        liu.addProperty("work_address", "北京");
        click(((ViewGroup) home.getActivity().findViewById(R.id.tab_bar)).getChildAt(0));
        waitUntil("刘小姐 alone", () -> list.getChildCount() > 0 && "刘小姐".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText()));
        View row = list.getChildAt(0);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        // The refreshed row has one member, so the spare slots must be hidden rather than still
        // showing the earlier members.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.rel2).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.rel4).getVisibility());
    }

    /** A member who has filled in no details shows no description after a refresh. */
    @Test
    public void aFeedRowWithoutDetailsShowsNoDescription() {
        HomeFragment home = home("13800000002");
        RecyclerView list = feed(home, 0, 3);
        // Clears every detail field of member 201, whose row comes first, before reloading.
        for (String field : new String[]{"brothday", "height", "work_address", "education"}) server.store.member("201").remove(field);
        click(((ViewGroup) home.getActivity().findViewById(R.id.tab_bar)).getChildAt(0));
        waitUntil("no description", () -> list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).length() == 0);
    }

    @Test
    public void anEmptyCityShowsNoData() {
        // No member shares member 103's new city, so the one item is the empty view.
        server.store.member("103").addProperty("work_address", "广东省-广州市-天河区");
        RecyclerView list = feed(home("13800000003"), 1, 1);
        assertNotNull(findText(list, "暂无数据"));
    }

    @Test
    public void aCityEmptiedSinceShowsNoDataOnRefresh() {
        addWomen(7);
        HomeFragment home = home("13800000001");
        RecyclerView list = feed(home, 1, 3);
        // Member 101 moves to a city with no members, so the refresh must replace the 3 rows with
        // the empty view.
        server.store.member("101").addProperty("work_address", "广东省-广州市-天河区");
        click(home.tvRefresh);
        waitUntil("no data", () -> findText(list, "暂无数据") != null);
    }

    @Test
    public void followsAndUnfollowsFromTheFeeds() {
        HomeFragment home = home("13800000002");
        RecyclerView list = feed(home, 0, 3);
        // The same icon toggles, following on the first tap and unfollowing on the second.
        click(list.getChildAt(0).findViewById(R.id.iv_gz));
        waitForToast("已关注");
        assertEquals(List.of("201"), followed("102"));
        click(list.getChildAt(0).findViewById(R.id.iv_gz));
        waitForToast("已取消");
        assertEquals(List.of(), followed("102"));

        RecyclerView city = feed(home, 1, 1);
        // In the same-city list the follow button's label changes once the follow is stored.
        click(city.getChildAt(0).findViewById(R.id.tv_xrst));
        waitUntil("followed", () -> city.getChildAt(0) != null
                && "已喜欢".contentEquals(((TextView) city.getChildAt(0).findViewById(R.id.tv_xrst)).getText()));
        assertEquals(List.of("201"), followed("102"));
    }

    @Test
    public void likesAndUnlikesAPhoto() {
        RecyclerView list = feed(home("13800000002"), 0, 3);
        // The first row's photo is id 5, and its likes store the liker's member id.
        click(list.getChildAt(0).findViewById(R.id.iv_zan));
        waitForToast("已点赞");
        assertEquals("102", server.store.find("photos", "id", "5").getAsJsonArray("zans").get(0).getAsString());
        click(list.getChildAt(0).findViewById(R.id.iv_zan));
        waitForToast("取消点赞");
        assertEquals(0, server.store.find("photos", "id", "5").getAsJsonArray("zans").size());
    }

    /** Opens the gift dialog of the row (again until the wallet and the gifts have come), picks and sends. */
    private static void sendGift(View row, int gift, String num) {
        // Sends only after the dialog has loaded and the gift and count are set.
        click(giftDialog(row, gift, num).findViewById(R.id.tv_send));
    }

    /** Opens the gift dialog of the row (again until the wallet and the gifts have come) and picks. */
    private static Dialog giftDialog(View row, int gift, String num) {
        // A one-element array lets the polling lambda hand the dialog back.
        Dialog[] dialog = new Dialog[1];
        waitUntil("gift dialog", () -> {
            // Each poll opens the dialog again. If the three gifts or the balance text are still
            // missing, it is dismissed so dialogs do not pile up.
            click(row.findViewById(R.id.rel_send_gif));
            dialog[0] = shown(R.id.tv_send);
            RecyclerView gifts = dialog[0].findViewById(R.id.recyclerView);
            if (gifts.getChildCount() == 3 && ((TextView) dialog[0].findViewById(R.id.tv_glad)).length() > 0) return true;
            dialog[0].dismiss();
            return false;
        });
        click(((RecyclerView) dialog[0].findViewById(R.id.recyclerView)).getChildAt(gift));
        type(dialog[0].findViewById(R.id.ed_num), num);
        return dialog[0];
    }

    @Test
    public void sendsAGiftAndOffersARechargeWhenTheBalanceIsShort() {
        // Phone 13900000002 is expected to be member 202, who sends to member 101.
        View row = feed(home("13900000002"), 0, 3).getChildAt(0);
        sendGift(row, 0, "2");
        waitUntil("gift sent", () -> server.store.list("gift_records").size() == 1);
        // Two of the first gift spend member 202's whole balance, which the wallet records as −20
        // and member 101 receives as give_glad 20.
        assertEquals(0, server.store.member("202").get("glad").getAsInt());
        assertEquals(20, server.store.member("101").get("give_glad").getAsInt());
        assertEquals("-20", server.store.all("wallet", "member", "202").get(0).get("price").getAsString());

        // With a balance of 0, the next gift fails with a toast and a prompt to recharge.
        sendGift(row, 1, "1");
        waitForToast("喜币余额不足");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前余额不足,是否区充值", shadowOf(prompt).getMessage().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RechageActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Only the first gift was recorded.
        assertEquals(1, server.store.list("gift_records").size());
    }

    @Test
    public void aGiftPickedBeforeTheSameCityListReloadsGoesToTheMemberShown() {
        addWomen(7);
        HomeFragment home = home("13800000001");
        // The gift is picked for the first same-city row before the list changes.
        Dialog dialog = giftDialog(feed(home, 1, 3).getChildAt(0), 0, "1");
        // Removing the last member and refreshing shrinks the list to 2 rows.
        server.store.list("members").remove(server.store.list("members").size() - 1);
        click(home.tvRefresh);
        RecyclerView list = home.fragments.get(1).getView().findViewById(R.id.recyclerView);
        waitUntil("two rows", () -> list.getAdapter().getItemCount() == 2);
        click(dialog.findViewById(R.id.tv_send));
        waitUntil("gift sent", () -> server.store.list("gift_records").size() == 1);
        // The gift still goes to 201, the member shown when the dialog was opened.
        assertEquals("201", server.store.list("gift_records").get(0).getAsJsonObject().get("to").getAsString());
    }

    @Test
    public void theGiftDialogWantsANumberAndAGift() {
        click(feed(home("13900000002"), 0, 3).getChildAt(0).findViewById(R.id.rel_send_gif));
        Dialog dialog = shown(R.id.tv_send);
        // Checks run in a fixed order: an empty count is refused first, then 0, then a missing
        // gift choice. The dialog stays open after each refusal.
        click(dialog.findViewById(R.id.tv_send));
        waitForToast("请输入赠送数量");
        type(dialog.findViewById(R.id.ed_num), "0");
        click(dialog.findViewById(R.id.tv_send));
        waitForToast("赠送数量不能为0");
        type(dialog.findViewById(R.id.ed_num), "1");
        click(dialog.findViewById(R.id.tv_send));
        waitForToast("请选择要赠送的礼物");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theGiftDialogRefusesANumberTooLarge() {
        // An 11-digit count is refused with a toast, and no gift is recorded.
        sendGift(feed(home("13900000002"), 0, 3).getChildAt(0), 0, "99999999999");
        waitForToast("请输入正确的赠送数量");
        assertTrue(server.store.list("gift_records").isEmpty());
    }

    @Test
    public void aVipMemberMessagesAMember() {
        // Member 13800000001 is expected to have VIP, so messaging opens the chat directly.
        View row = feed(home("13800000001"), 0, 3).getChildAt(0);
        click(row.findViewById(R.id.rel_send_message));
        Intent chat = waitForStarted();
        assertEquals(RongConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("201", chat.getStringExtra("targetId"));
        // The chat targets member 201 and is titled with that member's nickname.
        assertEquals("陈小姐", chat.getStringExtra("title"));
    }

    @Test
    public void aMemberWithoutVipIsOfferedIt() {
        View row = feed(home("13800000002"), 0, 3).getChildAt(0);
        click(row.findViewById(R.id.rel_send_message));
        // Without VIP, a dialog with a pay button appears instead of the chat.
        waitUntil("VIP dialog", () -> shown(R.id.btn_pay) != null);
    }
}
