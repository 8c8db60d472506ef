/*
 * Stand-in for the RongCloud IMLib 5.x class MessageContent: the base of every message body. The
 * stand-in keeps messages in the app's process, so no encoding is needed; getSummary() is the
 * fallback text for conversation lists when no registered provider draws the content.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    /** Burn-after-reading is not offered here, so no content self-destructs. */
    public boolean isDestruct() {
        // Always false in this stub; in IMLib it returns the flag set by setDestruct.
        return false;
    }

    /** Short text for the conversation list (stand-in only). */
    public String getSummary() {
        return "[消息]";
    }
}
