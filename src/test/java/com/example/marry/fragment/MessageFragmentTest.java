package com.example.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.SubaggregateNumActivity;
import com.example.marry.fastdata.FastData;
import com.google.gson.JsonObject;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The 消息 tab: interaction figures and their lists (M1), conversations (M2) and the unread count. */
public class MessageFragmentTest extends AppTestBase {

    private MainActivity main;

    /** The 消息 tab's title. */
    private String tabTitle() {
        // The fourth tab is 消息; its title reads 消息(n) while n messages are unread.
        return ((TextView) ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3)).getText().toString();
    }

    private MessageFragment messages() {
        click(((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3));
        // The fragment is found by type, not by its place in the manager's list.
        return (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(MessageFragment.class::isInstance).findFirst().get();
    }

    /** Member `from` writes to member `to` (IM connected as `from` meanwhile). */
    private static void write(String from, String to, String text) {
        // The IM connection switches to `from`, so the inserted message is sent by that member.
        RongIMClient.connect("rong:" + from + ":t", null);
        RongIMClient.getInstance().insertMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
    }

    /** Taps the conversation-list row whose last message is this text. */
    private void openConversation(String lastMessage) {
        TextView[] summary = new TextView[1];
        // The assignment inside the condition keeps the view that was found.
        waitUntil("conversation " + lastMessage, () -> (summary[0] = findText(main.getWindow().getDecorView(), lastMessage)) != null);
        // The summary text sits two levels below the row that takes the tap.
        click((View) summary[0].getParent().getParent());
    }

    /** M1: member 101's fans, likes, comments and visitors, each list row opening that member. */
    @Test
    public void countsAndListsOpenProfiles() {
        signIn("13800000001");
        JsonObject post = server.store.find("posts", "id", "1");
        // Only 201's like counts, so the 喜欢 figure is 1.
        post.getAsJsonArray("zans").add("201");
        post.getAsJsonArray("zans").add("101"); // the member's own like is not counted
        JsonObject comment = new JsonObject();
        comment.addProperty("member", "102");
        comment.addProperty("content", "真好看");
        comment.addProperty("time", "2026-12-02 10:00");
        post.getAsJsonArray("comments").add(comment);
        JsonObject visit = new JsonObject();
        visit.addProperty("from", "203");
        visit.addProperty("to", "101");
        visit.addProperty("time", "2026-12-03 08:00");
        server.store.list("visits").add(visit);
        main = launch(MainActivity.class);
        MessageFragment tab = messages();
        // Waits on the last figure loaded, the visitors one.
        waitUntil("figures", () -> "1".contentEquals(tab.tvKgwNum.getText()));
        // Each entry: icon, count view, list title, type extra, and the one member its list shows.
        Object[][] figures = {{tab.ivFs, tab.tvFsNum, "粉丝", "2", "202"}, {tab.ivXh, tab.tvXhNum, "喜欢", "1", "201"},
                {tab.ivPl, tab.tvPlNum, "评价", "0", "102"}, {tab.ivKgw, tab.tvKgwNum, "看过我", "3", "203"}};
        for (Object[] f : figures) {
            assertEquals(View.VISIBLE, ((View) f[1]).getVisibility());
            assertEquals("1", ((TextView) f[1]).getText().toString());
            click((View) f[0]);
            Intent intent = waitForStarted();
            assertEquals(f[2], intent.getStringExtra("title"));
            assertEquals(f[3], intent.getStringExtra("type"));
            // The list's intent is only recorded, so it is launched here.
            SubaggregateNumActivity list = launch(SubaggregateNumActivity.class, intent);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            waitUntil("rows of " + f[2], () -> rows.getChildCount() == 1);
            TextView id = rows.getChildAt(0).findViewById(R.id.tv_user_id);
            assertEquals("用户Id：" + f[4], id.getText().toString());
            click(rows.getChildAt(0));
            Intent profile = waitForStarted();
            assertEquals(PersonDataActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(f[4], profile.getStringExtra("userId"));
        }
    }

    /**
     * M2 and the unread count: a message from 401, whom no other screen shows, is unread and
     * named; a chat started from 201's profile joins the list; opening 401's conversation reaches
     * it under his name and reads it.
     */
    @Test
    public void aVipMemberOpensConversationsAndReadsThem() {
        // The IM state outlives a test, so it is cleared first.
        RongIMClient.getInstance().reset();
        JsonObject member = new JsonObject();
        member.addProperty("id", "401");
        member.addProperty("nickname", "王先生");
        member.addProperty("sex", 1);
        member.addProperty("image", server.baseUrl() + "uploads/m1.png");
        server.store.list("members").add(member);
        // Written before sign-in, so the message is unread when the main screen opens.
        write("401", "101", "在吗");
        // A stale name for 101 sits in the cache; opening the conversation replaces it with 张先生.
        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo("101", "旧名", null));
        signIn("13800000001");
        FastData.setGreen(true);
        main = launch(MainActivity.class);
        waitUntil("unread count", () -> "消息(1)".equals(tabTitle()));

        PersonDataActivity profile = launch(PersonDataActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonDataActivity.class).putExtra("userId", "201"));
        waitUntil("profile", () -> "陈小姐".contentEquals(((TextView) profile.findViewById(R.id.tv_nick_name)).getText()));
        // line_lt on a profile starts a chat with that member.
        click(profile.findViewById(R.id.line_lt));
        RongConversationActivity chat = launch(RongConversationActivity.class, waitForStarted());
        type(find(chat.getWindow().getDecorView(), EditText.class), "你好");
        click(findText(chat.getWindow().getDecorView(), "发送"));

        messages();
        waitUntil("the chat started from the profile", () -> findText(main.getWindow().getDecorView(), "你好") != null);
        // 401 appears in no list, so his name can come only from the message.
        waitUntil("401's name", () -> findText(main.getWindow().getDecorView(), "王先生") != null);
        openConversation("在吗");
        Intent opened = waitForStarted();
        assertEquals(RongConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("401", opened.getStringExtra("targetId"));
        assertEquals("王先生", opened.getStringExtra("title"));
        assertEquals("张先生", RongUserInfoManager.getInstance().getUserInfo("101").getName());
        // Reading the conversation clears the count from the title.
        waitUntil("read", () -> "消息".equals(tabTitle()));
    }

    /** M2: a group conversation opens as that group's chat. */
    @Test
    public void aGroupConversationOpensAsTheGroup() {
        RongIMClient.getInstance().reset();
        // Connected as 101, so the group message lands in 101's list.
        RongIMClient.connect("rong:101:t", null);
        Message message = Message.obtain("g1", Conversation.ConversationType.GROUP, TextMessage.obtain("周末聚会"));
        message.setSenderUserId("201");
        RongIMClient.getInstance().insertMessage(message);
        signIn("13800000001");
        FastData.setGreen(true);
        main = launch(MainActivity.class);
        messages();
        openConversation("周末聚会");
        Intent opened = waitForStarted();
        assertEquals("g1", opened.getStringExtra(RongConversationActivity.EXTRA_TARGET_ID));
        // The type extra names the conversation type, here GROUP.
        assertEquals("GROUP", opened.getStringExtra(RongConversationActivity.EXTRA_TYPE));
    }

    /** M2: a member without VIP who opens a conversation is offered VIP instead. */
    @Test
    public void aMemberWithoutVipIsOfferedVip() {
        RongIMClient.getInstance().reset();
        // 201 writes to 102, who has no VIP.
        write("201", "102", "在吗");
        signIn("13800000002");
        FastData.setGreen(true);
        main = launch(MainActivity.class);
        waitUntil("unread count", () -> "消息(1)".equals(tabTitle()));
        messages();
        openConversation("在吗");
        waitUntil("VIP dialog", () -> vipDialog() != null);
        assertNotNull(vipDialog().findViewById(R.id.btn_pay));
    }

    private static Dialog vipDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The agreement box marks the VIP dialog.
            if (dialog.isShowing() && dialog.findViewById(R.id.box_xy) != null) return dialog;
        }
        return null;
    }
}
