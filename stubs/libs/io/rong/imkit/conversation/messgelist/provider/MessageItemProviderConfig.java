/*
 * Stand-in for the RongCloud IMKit 5.x provider config: the display switches of a message item
 * provider (only showReadState is used by the app; the stand-in screen shows no read state).
 */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {

    public boolean showReadState;
}
