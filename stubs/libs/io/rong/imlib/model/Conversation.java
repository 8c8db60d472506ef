/*
 * Stand-in for the RongCloud IMLib 5.x class Conversation: a conversation of the current user with
 * one target, as listed by RongIMClient.getConversationListByPage. The title comes from the
 * user-info cache, else it is the target id.
 */
package io.rong.imlib.model;

import io.rong.imkit.userinfo.RongUserInfoManager;

public class Conversation {

    /**
     * The real enum has more types than these five, such as DISCUSSION.
     */
    public enum ConversationType { PRIVATE, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }
}
