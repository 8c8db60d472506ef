/*
 * Stand-in for the RongCloud IMKit 5.x class BaseUiConversation: a row of the conversation list,
 * wrapping the Conversation it shows.
 */
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

public class BaseUiConversation {

    public Conversation mCore;

    public BaseUiConversation(Conversation core) {
        mCore = core;
    }

    public ConversationIdentifier getConversationIdentifier() {
        return new ConversationIdentifier(mCore.getConversationType(), mCore.getTargetId());
    }
}
