/*
 * Checks the home screen's start-up against the local backend. A signed-in member with stored
 * privacy consent gets the RongIM client connected, and a private chat can then send a message.
 * Without consent, a dialog holds back the connection until the member agrees, and disagreeing
 * finishes the screen. A session token the login never issued sends the user back to login with
 * the stored token cleared.
 */
package com.example.marry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.example.marry.fastdata.FastData;
import com.example.marry.login.LoginActivity;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    @Test
    public void connectsToImAfterLoginAndChats() {
        // Resetting first keeps a connection left by another test from satisfying the wait below.
        RongIMClient.getInstance().reset();
        signIn("13800000001");
        // Stored consent skips the privacy dialog, so the launch goes straight to connecting.
        FastData.setGreen(true);
        launch(MainActivity.class);
        waitUntil("IM connected", () -> "101".equals(RongIMClient.getInstance().getCurrentUserId()));

        Bundle title = new Bundle();
        title.putString("title", "陈小姐");
        RouteUtils.routeToConversationActivity(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, "201", title);
        // The route call only starts an intent; launching that intent here is what builds the
        // conversation screen.
        RongConversationActivity chat = launch(RongConversationActivity.class, waitForStarted());
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        type(input, "你好");
        click(findText(chat.getWindow().getDecorView(), "发送"));
        assertNotNull(findText(chat.getWindow().getDecorView(), "你好"));
        // The message must reach the IM client's store as well as the screen, as the first message
        // of conversation 201.
        assertEquals("你好", ((TextMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "201").get(0).getContent()).getContent());
    }

    @Test
    public void asksForPrivacyConsentOnAFirstStart() {
        RongIMClient.getInstance().reset();
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // Without consent the client stays unconnected, so there is no current user id until the
        // agree button is tapped.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        click(privacy().findViewById(R.id.tv_agree));
        assertTrue(FastData.getGree());
        waitUntil("IM connected after consent", () -> "101".equals(RongIMClient.getInstance().getCurrentUserId()));
        assertNull(privacy());

        // A later launch after consent must show no dialog and leave the first screen running.
        launch(MainActivity.class);
        assertNull(privacy());
        assertFalse(main.isFinishing());

        // Clearing consent brings the dialog back, and disagreeing finishes that activity.
        FastData.setGreen(false);
        MainActivity declined = launch(MainActivity.class);
        click(privacy().findViewById(R.id.tv_un_agree));
        assertTrue(declined.isFinishing());
    }

    /** The privacy dialog while it shows (the home tab opens its own prompts beside it). */
    private static Dialog privacy() {
        // Shown dialogs stay in this list after they close, so only one still showing with an
        // agree button counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) return dialog;
        }
        return null;
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        signIn("13800000001");
        // Replaces the session with a token the login never issued.
        FastData.setToken("expired");
        MainActivity main = launch(MainActivity.class);
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK is required so that going back cannot return to the home screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", FastData.getToken());
        assertTrue(main.isFinishing());
    }
}
