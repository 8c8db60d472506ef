package com.example.marry.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving images where the phone's gallery shows them.
 */
public class FileUtils {

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and has the media scanner add it
     * to the gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and that is not treated as an
        // error.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the least JPEG loss; JPEG keeps no transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write skips the scan, so nothing is added to the gallery.
            return;
        }
        // Without this scan the file exists, but the gallery does not list it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
