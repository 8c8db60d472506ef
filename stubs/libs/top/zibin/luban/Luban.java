/* Stand-in for Luban (top.zibin.luban), written from this app's calls: images bigger than ignoreBy KB
 * are decoded with an inSampleSize (longest side at most 1280 px), turned upright from their EXIF
 * orientation and written as a JPEG into the app's cache dir; the work runs on Schedulers.io() and
 * the listener is called on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A builder: load, ignoreBy, filter and setCompressListener only store settings. launch then runs
 * each loaded path through compress off the main thread and reports, for each path, either a File
 * or the error it caught. The size rule here is a simple halving until the longest side is at most
 * 1280 px, not the library's own sample-size reckoning.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    /** Files of at most this many KB are handed back unchanged. */
    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) {
            return;
        }
        OnCompressListener target = listener;
        target.onStart();
        Observable.fromIterable(new ArrayList<>(paths))
                .map(path -> {
                    try {
                        return compress(path);
                    } catch (Exception | OutOfMemoryError e) {
                        return e;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof File) {
                        target.onSuccess((File) result);
                    } else {
                        target.onError((Throwable) result);
                    }
                });
    }

    private File compress(String path) throws IOException {
        if (path == null) {
            throw new FileNotFoundException("null path");
        }
        File in = new File(path);
        if (!in.isFile()) {
            throw new FileNotFoundException(path);
        }
        if ((filter != null && !filter.apply(path)) || in.length() <= ignoreKb * 1024L) {
            return in;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException | RuntimeException noExif) {
            // Kept as decoded.
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            // Writes JPEG at quality 70 here. The library writes at quality 60 and can keep a PNG
            // with its alpha when focusAlpha is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        } finally {
            bitmap.recycle();
        }
        if (out.length() == 0 || out.length() >= in.length()) {
            out.delete();
            return in;
        }
        return out;
    }
}
