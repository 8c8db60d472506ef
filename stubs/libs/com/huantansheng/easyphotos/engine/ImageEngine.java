/* Stand-in for EasyPhotos' ImageEngine (com.huantansheng.easyphotos), written from this app's calls:
 * the loader the album draws its thumbnails with (the app's utils.GlideEngine implements it). */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Shows the image at uri (a file:// or content:// Uri) in imageView. */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
