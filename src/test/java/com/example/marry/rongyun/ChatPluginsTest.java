/*
 * Drives the chat screen in Robolectric with member 101 talking to member 201. The plugin tests
 * tap a plugin in the open conversation and check the newest message that RongIMClient stored. The
 * card tests insert received messages before launch and check how they are laid out. openChat has
 * to come first in each test: it resets the client, signs in, grants camera and storage
 * permissions, connects as 101, inserts the given messages and keeps the launched screen in chat,
 * which answerCamera then uses.
 */
package com.example.marry.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.example.marry.activity.ReportActivity;
import com.example.marry.amp.ChooseAddressActivity;
import com.example.marry.fragment.PublishFragmentTest;
import com.example.marry.rongyun.message.LocationinfoRongMessage;
import com.example.marry.rongyun.message.TipsRongMessage;
import com.example.marry.utils.DeviceLocation;
import com.google.gson.JsonObject;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.List;

/** The chat's plugins (IM1-IM4) and message cards (IM5, IM6), member 101 chatting with 201. */
public class ChatPluginsTest extends AppTestBase {

    /**
     * This holds the screen openChat launched. It is null until openChat runs.
     */
    private RongConversationActivity chat;

    /** Opens 101's conversation with 201, with what is already in it. */
    private View openChat(MessageContent... received) {
        // Resetting the client clears messages left by earlier tests, so lastSent and the text
        // lookups only see this test's conversation.
        RongIMClient.getInstance().reset();
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RongIMClient.connect("rong:101:t", null);
        for (MessageContent content : received) {
            Message message = Message.obtain("201", Conversation.ConversationType.PRIVATE, content);
            // Setting the sender to 201 makes the inserted content arrive as a received message.
            message.setSenderUserId("201");
            RongIMClient.getInstance().insertMessage(message);
        }
        // The extras name the target, the conversation type and the title the screen shows.
        chat = launch(RongConversationActivity.class, new Intent(RuntimeEnvironment.getApplication(), RongConversationActivity.class)
                .putExtra("targetId", "201").putExtra("ConversationType", "PRIVATE").putExtra("title", "陈小姐"));
        return chat.getWindow().getDecorView();
    }

    private static MessageContent lastSent() {
        // The newest message is last in the list; an empty conversation makes get throw.
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "201");
        return messages.get(messages.size() - 1).getContent();
    }

    /** Answers the camera the plugin started with a small file written where it asked. */
    private void answerCamera(String action) throws Exception {
        // The plugin's camera request is read from the screen's started-for-result Intents, and
        // its action must match.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(action, camera.getAction());
        // Writing three bytes to the EXTRA_OUTPUT Uri gives the plugin a non-empty file at the
        // place it asked for.
        try (OutputStream out = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        // Idling runs the queued result handling, so the message is sent before lastSent reads it.
        idle();
    }

    /**
     * IM1: 地址 locates the member and opens the address picker for this chat; the place is sent
     * with its map picture.
     */
    @Test
    public void sendsALocation() {
        DeviceLocation.at("北京市", "北京市", "北京市朝阳区建国路88号");
        View screen = openChat();
        click(findText(screen, "地址"));
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the first one found is kept in
        // the array and reused on later polls.
        DeviceLocation.waitFor("the picker", () -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChooseAddressActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getBooleanExtra("isshet", false));
        ChooseAddressActivity picker = launch(ChooseAddressActivity.class, started[0]);
        RecyclerView places = picker.findViewById(R.id.recyclerView);
        DeviceLocation.waitFor("the places", () -> places.getChildCount() == 2);
        // The second place row is chosen; its address becomes the sent message's address.
        click(places.getChildAt(1));
        LocationinfoRongMessage sent = (LocationinfoRongMessage) lastSent();
        assertEquals("北京市", sent.getAddress());
        // The map URL is built on the server's base with the point 116.4,39.9 and a size of
        // 550*400, the same size as the card in drawsALocationCard.
        assertTrue(sent.getUrl().startsWith(server.baseUrl() + "v3/staticmap?location=116.4,39.9&"));
        assertTrue(sent.getUrl().contains("&size=550*400&"));
        idle();
        // The map picture is looked up in the card that holds the address text, and it loads after
        // idling.
        ImageView map = (ImageView) ((View) findText(screen, "北京市").getParent()).findViewById(R.id.iv_show);
        waitUntil("the map picture", () -> map.getDrawable() != null);
    }

    /** IM2: 相册 sends the photo picked in the album. */
    @Test
    public void sendsAnAlbumPhoto() throws Exception {
        // Putting chat.png on the device makes it the first item in the album grid.
        PublishFragmentTest.photoOnDevice("chat.png");
        View screen = openChat();
        click(findText(screen, "相册"));
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        Uri sent = ((ImageMessage) lastSent()).getLocalUri();
        // The picked photo is sent as a file Uri ending in its own name.
        assertEquals("file", sent.getScheme());
        assertTrue(sent.getPath().endsWith("/chat.png"));
    }

    /** IM3: 拍摄 sends a photo from the camera, then a short video. */
    @Test
    public void sendsAPhotoAndAVideoFromTheCamera() throws Exception {
        View screen = openChat();
        click(findText(screen, "拍摄"));
        clickInDialog("拍照片");
        answerCamera(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each camera answer produces a file, .jpg for a photo and .mp4 for a video.
        assertTrue(((ImageMessage) lastSent()).getLocalUri().getPath().endsWith(".jpg"));

        click(findText(screen, "拍摄"));
        clickInDialog("录视频");
        answerCamera(MediaStore.ACTION_VIDEO_CAPTURE);
        SightMessage video = (SightMessage) lastSent();
        assertTrue(video.getLocalUri().getPath().endsWith(".mp4"));
        // The video card's label includes the duration read from the sent message.
        assertNotNull(findText(screen, "[小视频] " + video.getDuration() + "秒"));
    }

    /** IM4: 举报 reports the member of the chat. */
    @Test
    public void reportsTheMember() {
        View screen = openChat();
        click(findText(screen, "举报"));
        ReportActivity report = launch(ReportActivity.class, waitForStarted());
        type(report.findViewById(R.id.ed_reprot_content), "发广告");
        click(report.findViewById(R.id.tv_sure));
        waitForToast("举报成功,我们会尽快处理");
        // The report is stored from 101 with 201 as its object, which shows that the plugin
        // reports the chat's other member.
        JsonObject stored = server.store.find("reports", "from", "101");
        assertEquals("201", stored.get("obj_id").getAsString());
        assertEquals("发广告", stored.get("content").getAsString());
    }

    /** IM5: a location message is drawn as its card, without a bubble. */
    @Test
    public void drawsALocationCard() {
        View screen = openChat(LocationinfoRongMessage.obtain("国贸", "北京市朝阳区建国路88号",
                server.baseUrl() + "uploads/p1.png"));
        TextView title = findText(screen, "国贸");
        View card = (View) title.getParent();
        // The location card is laid out at 550 by 400.
        assertEquals(550, card.getLayoutParams().width);
        assertEquals(400, card.getLayoutParams().height);
        assertEquals("北京市朝阳区建国路88号", ((TextView) card.findViewById(R.id.tv_details_address)).getText().toString());
        assertNotNull(card.findViewById(R.id.iv_show));
    }

    /** IM6: a tip message is drawn across the conversation. */
    @Test
    public void drawsATip() {
        View screen = openChat(TipsRongMessage.obtain("请文明聊天，谨防诈骗"));
        TextView tip = findText(screen, "请文明聊天，谨防诈骗");
        assertEquals(R.id.tv_text, tip.getId());
        // A width of -1 is MATCH_PARENT, so the tip's container spans the whole conversation.
        assertEquals(-1, ((View) tip.getParent()).getLayoutParams().width);
    }
}
