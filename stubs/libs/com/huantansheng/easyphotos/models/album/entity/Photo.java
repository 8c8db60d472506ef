/* Stand-in for EasyPhotos' Photo (com.huantansheng.easyphotos), written from this app's calls:
 * one picked or taken image. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/**
 * EasyPhotos' Photo also has size, width, height and time fields.
 */
public class Photo {

    /** File name, e.g. "IMG_1.jpg". */
    public String name;
    /** file:// or content:// Uri of the image. */
    public Uri uri;
    /** Absolute file path of the image. */
    public String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }
}
