/* Stand-in for Awen PhotoUtil's OnPhotoSaveCallback (com.awen.image), written from this app's calls:
 * told where the browser saved an image. */
package com.awen.image.photopick.listener;

public interface OnPhotoSaveCallback {

    /** Absolute path of the saved copy. */
    void onSaveImageResult(String localFilePath);
}
