/* Stand-in for EasyPhotos' SelectCallback (com.huantansheng.easyphotos), written from this app's calls:
 * the answer of an album or camera session. */
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public interface SelectCallback {

    /** The chosen (or taken) photos, at least one, in the order they were ticked; isOriginal is always false. */
    void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** Closed without a photo. */
    void onCancel();
}
