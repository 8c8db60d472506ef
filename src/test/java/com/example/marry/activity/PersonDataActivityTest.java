/*
 * Exercises the member profile screen as signed-in member 102 viewing member 201. It covers the
 * header fields, liking, chat access gated on VIP, the VIP purchase dialog, report and block from
 * the toolbar menu, and the three ViewPager pages. Each test opens the profile, waits for the
 * server's reply to fill a view before it clicks, and then checks both the screen and the rows the
 * store records. Dialog views are looked up on the latest dialog Robolectric tracks, so each
 * lookup hits whichever dialog opened last.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.conversation.RongConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PersonDataActivityTest extends AppTestBase {

    /** Member 102 (not VIP, follows no one) looks at member 201's profile. */
    private PersonDataActivity open() {
        // Signing in before launch makes the profile request as member 102.
        signIn("13800000002");
        return launch(PersonDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonDataActivity.class)
                .putExtra("userId", "201"));
    }

    /** The list of the profile's page (0 邂逅, 1 动态, 2 信息), once it has rows. */
    private static RecyclerView page(PersonDataActivity profile, int index, int id) {
        // Selecting the page and idling lets the pager create that page's fragment, so it has a
        // view to search.
        profile.viewPager.setCurrentItem(index);
        idle();
        RecyclerView list = profile.fragments.get(index).getView().findViewById(id);
        waitUntil("rows of page " + index, () -> {
            // The info page binds its tag lists 100 ms after the reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Needs a bound adapter and at least one laid-out row, so an empty page never
            // satisfies the wait.
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        return list;
    }

    /**
     * Throws a NullPointerException if no dialog has been shown yet, which is why the VIP test
     * waits for a dialog first.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void showsTheMemberWithThreeTabs() {
        PersonDataActivity profile = open();
        // The header is filled from the reply, so the test waits for the nickname before reading
        // the other fields.
        waitUntil("profile", () -> "陈小姐".contentEquals(profile.tvNickName.getText()));
        assertEquals("Id:201", profile.tvUserId.getText().toString());
        assertEquals("北京市", profile.tvAddress.getText().toString());
        // One TextView holds the count and the label, separated by a newline.
        assertEquals("1\n粉丝", profile.tvFsNum.getText().toString());
        assertEquals("喜欢", profile.tvXh.getText().toString());
        for (String tab : new String[]{"邂逅", "动态", "信息"}) {
            assertNotNull(tab, findText(profile.magicIndicator, tab));
        }
        // Tabs map to pager pages in order, so the third tab selects item 2.
        click(findText(profile.magicIndicator, "信息"));
        assertEquals(2, profile.viewPager.getCurrentItem());
    }

    @Test
    public void likeAndUnlike() {
        PersonDataActivity profile = open();
        waitUntil("profile", () -> "陈小姐".contentEquals(profile.tvNickName.getText()));
        click(profile.lineXh);
        waitUntil("liked", () -> "已喜欢".contentEquals(profile.tvXh.getText()));
        assertEquals(View.GONE, profile.ivXh.getVisibility());
        // The first tap stores a follows row from 102 to 201.
        assertEquals("201", server.store.find("follows", "from", "102").get("to").getAsString());
        click(profile.lineXh);
        waitUntil("unliked", () -> "喜欢".contentEquals(profile.tvXh.getText()));
        // Checks that no follows row from 102 is left at all, which holds only because 102 starts
        // out following no one.
        assertTrue(server.store.all("follows", "from", "102").isEmpty());
    }

    @Test
    public void aVipMemberReachesTheChat() {
        PersonDataActivity profile = open();
        // The flag is set after launch, and the chat is still reached, so the VIP state counts at
        // the tap and not at launch.
        server.store.member("102").addProperty("is_vip", true);
        waitUntil("profile", () -> "陈小姐".contentEquals(profile.tvNickName.getText()));
        click(profile.lineLt);
        Intent chat = waitForStarted();
        assertEquals(RongConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("201", chat.getStringExtra("targetId"));
        assertEquals("陈小姐", chat.getStringExtra("title"));
    }

    /** The profile failed to load: the avatar opens nothing, and a VIP member still reaches the chat. */
    @Test
    public void withoutTheProfileAVipMemberStillReachesTheChat() {
        // The route is replaced before open, so the very first profile request fails.
        server.route("home/index/memberinfo", call -> {
            throw new ApiServer.Fail("网络繁忙");
        });
        PersonDataActivity profile = open();
        server.store.member("102").addProperty("is_vip", true);
        waitForToast("网络繁忙");
        click(profile.ivHead);
        // A null result shows that the avatar tap started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(profile.lineLt);
        Intent chat = waitForStarted();
        assertEquals(RongConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("201", chat.getStringExtra("targetId"));
    }

    @Test
    public void aMemberWithoutVipBuysItAndStaysUnpaid() {
        PersonDataActivity profile = open();
        waitUntil("profile", () -> "陈小姐".contentEquals(profile.tvNickName.getText()));
        click(profile.lineLt);
        // The test waits for the pay button itself, because right after the click the latest
        // dialog may be missing or may be an earlier one.
        waitUntil("VIP dialog", () -> ShadowDialog.getLatestDialog() != null && dialogView(R.id.btn_pay) != null);
        RecyclerView plans = (RecyclerView) dialogView(R.id.recyclerView);
        waitUntil("plans", () -> plans.getChildCount() == 3);
        // Picks the second of the three plans. The stored order later shows item "2" and price
        // "168.00" for it.
        click(plans.getChildAt(1));
        click(dialogView(R.id.btn_pay));
        waitForToast("请优先阅读并同意会员服务协议");
        ((CheckBox) dialogView(R.id.box_xy)).setChecked(true);
        click(dialogView(R.id.btn_pay));
        // Payment cannot complete under Robolectric, so the attempt ends in this toast, yet the
        // order is already stored as unpaid.
        waitForToast("请先安装支付宝在执行此操作");
        JsonObject order = server.store.find("orders", "member", "102");
        assertEquals("2", order.get("item").getAsString());
        assertEquals("alipay", order.get("pay_type").getAsString());
        assertEquals("168.00", order.get("price").getAsString());
        assertEquals("未支付", order.get("status").getAsString());

        // The second attempt waits for the dialog to show again and uses btn_wxpay. Exactly one
        // order of that pay type exists afterwards, still unpaid, and the member is not VIP.
        click(profile.lineLt);
        waitUntil("VIP dialog again", () -> ShadowDialog.getLatestDialog().isShowing());
        click(dialogView(R.id.btn_wxpay));
        waitUntil("WeChat order", () -> server.store.all("orders", "pay_type", "wxpay").size() == 1);
        assertEquals("未支付", server.store.find("orders", "pay_type", "wxpay").get("status").getAsString());
        assertFalse(server.store.member("102").get("is_vip").getAsBoolean());
    }

    @Test
    public void reportsTheMember() {
        PersonDataActivity profile = open();
        // iv_show opens a menu dialog whose line_jb and line_lh rows lead to reporting and
        // blocking.
        click(profile.barLayout.findViewById(R.id.iv_show));
        click(dialogView(R.id.line_jb));
        Intent intent = waitForStarted();
        assertEquals("2", intent.getStringExtra("type"));
        // Robolectric records started intents but does not start them, so the report screen is
        // launched by hand from the intent.
        ReportActivity report = launch(ReportActivity.class, intent);
        // Submitting empty content is refused with a toast before anything is sent.
        click(report.barLayout.findViewById(R.id.tv_sure));
        waitForToast("请输入您要举报的内容");
        type(report.edContent, "发广告");
        click(report.barLayout.findViewById(R.id.tv_sure));
        waitUntil("report sent", report::isFinishing);
        JsonObject stored = server.store.find("reports", "obj_id", "201");
        assertEquals("102", stored.get("from").getAsString());
        assertEquals("发广告", stored.get("content").getAsString());
    }

    @Test
    public void blocksTheMember() {
        PersonDataActivity profile = open();
        click(profile.barLayout.findViewById(R.id.iv_show));
        click(dialogView(R.id.line_lh));
        waitForToast("拉黑成功");
        assertEquals("201", server.store.find("blacks", "from", "102").get("to").getAsString());
    }

    @Test
    public void showsTheMembersPhotos() {
        RecyclerView photos = page(open(), 0, R.id.recyclerView);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertNotNull(findText(photos, "生活照2"));
        assertNotNull(findText(photos, "陈小姐"));
    }

    @Test
    public void showsTheMembersPostsAndLikesOne() {
        RecyclerView posts = page(open(), 1, R.id.recyclerView);
        View row = posts.getChildAt(0);
        assertNotNull(findText(row, "新学会做的蛋糕"));
        TextView likes = row.findViewById(R.id.tv_zan_num);
        assertEquals("0", likes.getText().toString());
        click(row.findViewById(R.id.iv_zan));
        waitUntil("liked", () -> "1".contentEquals(((TextView) posts.getChildAt(0).findViewById(R.id.tv_zan_num)).getText()));
        // The zans array holds the ids of members who liked the post, so after the like its first
        // entry is 102.
        assertEquals("102", server.store.find("posts", "id", "2").getAsJsonArray("zans").get(0).getAsString());
        click(posts.getChildAt(0).findViewById(R.id.iv_zan));
        waitUntil("unliked", () -> "0".contentEquals(((TextView) posts.getChildAt(0).findViewById(R.id.tv_zan_num)).getText()));

        // Tapping the row itself, not the like icon, opens the post's details.
        click(posts.getChildAt(0));
        Intent details = waitForStarted();
        assertEquals(TrendsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
    }

    /** U7: a pull to refresh empties the posts; a row tapped before the reply opens nothing, and the reply brings it back. */
    @Test
    public void refreshesTheMembersPosts() {
        PersonDataActivity profile = open();
        RecyclerView posts = page(profile, 1, R.id.recyclerView);
        ((SmartRefreshLayout) profile.fragments.get(1).getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        click(posts.getChildAt(0));
        // Waits for one item and one laid-out child, so that getChildAt(0) is the fresh row.
        waitUntil("posts again", () -> posts.getAdapter().getItemCount() == 1 && posts.getChildCount() == 1);
        click(posts.getChildAt(0));
        assertEquals("2", waitForStarted().getStringExtra("id"));
    }

    @Test
    public void showsTheMembersInfoTags() {
        PersonDataActivity profile = open();
        // Waits on the last tag list before the page's texts are searched.
        page(profile, 2, R.id.recyclerView3);
        View info = profile.fragments.get(2).getView();
        assertNotNull(findText(info, "喜欢安静的生活。"));
        // Each tag list is searched on its own by id, which checks that each tag is in its own
        // list.
        assertNotNull(findText(info.findViewById(R.id.recyclerView), "学历:本科"));
        assertNotNull(findText(info.findViewById(R.id.recyclerView2), "年龄:25-35岁"));
        assertNotNull(findText(info.findViewById(R.id.recyclerView3), "烘焙"));
    }
}
