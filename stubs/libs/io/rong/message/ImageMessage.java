/*
 * Stand-in for the RongCloud IMLib 5.x class io.rong.message.ImageMessage: an image message body
 * pointing at a local image file. Nothing is uploaded.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private final Uri localUri;

    private ImageMessage(Uri localUri) {
        this.localUri = localUri;
    }

    /** @param full whether the original image is sent rather than a compressed one */
    public static ImageMessage obtain(Uri localUri, boolean full) {
        // full is dropped here; IMLib's ImageMessage keeps it (isFull).
        return new ImageMessage(localUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
