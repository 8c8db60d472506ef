/*
 * Stand-in for the RongCloud IMKit 5.x class RouteUtils: opens the conversation screen
 * (RongConversationActivity) with the caller's extras plus the conversation type and target id;
 * the conversation's messages count as read from then on.
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RouteUtils {

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type,
                                                   String targetId, Bundle extras) {
        Intent intent = new Intent(context, RongConversationActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(RongConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(RongConversationActivity.EXTRA_TARGET_ID, targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        context.startActivity(intent);
    }
}
