/*
 * Stand-in for the RongCloud IMLib 5.x class io.rong.message.ImageMessage: an image message body
 * pointing at a local image file. Nothing is uploaded, so the remote uri is the local one.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private final Uri localUri;
    private final boolean full;

    private ImageMessage(Uri localUri, boolean full) {
        this.localUri = localUri;
        this.full = full;
    }

    /** @param full whether the original image is sent rather than a compressed one */
    public static ImageMessage obtain(Uri localUri, boolean full) {
        return new ImageMessage(localUri, full);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return localUri;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
