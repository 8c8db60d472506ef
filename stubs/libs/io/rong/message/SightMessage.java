/*
 * Stand-in for the RongCloud IMLib 5.x class io.rong.message.SightMessage: a short video message
 * body pointing at a local video file, with its duration in seconds.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class SightMessage extends MessageContent {

    private final Uri localUri;
    private final int duration;

    private SightMessage(Uri localUri, int duration) {
        this.localUri = localUri;
        this.duration = duration;
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        return new SightMessage(localUri, duration);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String getSummary() {
        return "[小视频]";
    }
}
