/* Stand-in for Awen PhotoUtil (com.awen.image), written from this app's calls: browser(..) shows big
 * images in a full-screen dialog (a ViewPager of ImageViews loaded with Glide, "保存" copies the shown
 * one into the app's Pictures dir); camera(..) has the system camera record a video
 * (ACTION_VIDEO_CAPTURE, with duration and size limits) or take a photo into the app's external
 * files dir, started from a headless fragment. */
package com.awen.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.awen.image.photopick.bean.PhotoResultBean;
import com.awen.image.photopick.listener.OnPhotoResultCallback;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos.CaptureFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotoUtil {

    public static Browser browser(Activity activity) {
        return new Browser(activity);
    }

    public static Camera camera(Fragment fragment) {
        return new Camera(fragment.requireActivity());
    }

    /** Full-screen image browser; a tap on an image or Back closes it. */
    public static class Browser {

        private final Activity activity;
        private final List<String> urls = new ArrayList<>();
        private boolean saveImage;
        private int position;
        private OnPhotoSaveCallback saveCallback;

        Browser(Activity activity) {
            this.activity = activity;
        }

        public Browser setBigImageUrls(List<String> urls) {
            this.urls.clear();
            this.urls.addAll(urls);
            return this;
        }

        /** true shows a "保存" button. */
        public Browser setSaveImage(boolean saveImage) {
            this.saveImage = saveImage;
            return this;
        }

        /** The image shown first. */
        public Browser setPosition(int position) {
            this.position = position;
            return this;
        }

        public Browser setOnPhotoSaveCallback(OnPhotoSaveCallback saveCallback) {
            this.saveCallback = saveCallback;
            return this;
        }

        public void build() {
            if (urls.isEmpty()) {
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView index = new TextView(activity);
            index.setTextColor(Color.WHITE);
            ViewPager pager = new ViewPager(activity);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(v -> dialog.dismiss());
                    container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Glide.with(activity).load(urls.get(position)).into(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    index.setText((page + 1) + "/" + urls.size());
                }
            });
            int first = Math.max(0, Math.min(position, urls.size() - 1));
            pager.setCurrentItem(first, false);
            index.setText((first + 1) + "/" + urls.size());

            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            if (saveImage) {
                Button save = new Button(activity);
                save.setText("保存");
                save.setOnClickListener(v -> save(urls.get(pager.getCurrentItem())));
                root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            dialog.setContentView(root);
            dialog.show();
        }

        /** Downloads (or reads) the image through Glide and copies it to the app's Pictures dir. */
        private void save(String url) {
            Context app = activity.getApplicationContext();
            Single.fromCallable(() -> {
                File source = Glide.with(app).asFile().load(url).submit().get();
                File target = new File(picturesDir(app, Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return target.getAbsolutePath();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
                Toast.makeText(app, "已保存", Toast.LENGTH_SHORT).show();
                if (saveCallback != null) {
                    saveCallback.onSaveImageResult(path);
                }
            }, error -> Toast.makeText(app, "保存失败", Toast.LENGTH_SHORT).show());
        }
    }

    /** A photo, or after takeVideo() a video, from the system camera app. */
    public static class Camera {

        private final FragmentActivity activity;
        private boolean video;
        private long maxSize;
        private long duration;
        private OnPhotoResultCallback callback;

        Camera(FragmentActivity activity) {
            this.activity = activity;
        }

        public Camera takeVideo() {
            video = true;
            return this;
        }

        /** Bytes; sent as MediaStore.EXTRA_SIZE_LIMIT. */
        public Camera setVideoMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Seconds; sent as MediaStore.EXTRA_DURATION_LIMIT, and the duration reported when the file's can't be read. */
        public Camera setVideoDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Camera setOnPhotoResultCallback(OnPhotoResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public void build() {
            File file = new File(picturesDir(activity, video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES),
                    (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException noProvider) {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (video && duration > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) duration);
            }
            if (video && maxSize > 0) {
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, maxSize);
            }
            CaptureFragment.launch(activity, intent, result -> {
                if (result.getResultCode() == Activity.RESULT_OK && file.length() > 0) {
                    if (callback != null) {
                        callback.onResult(new PhotoResultBean(file.getAbsolutePath(), video ? secondsOf(file) : 0));
                    }
                } else {
                    file.delete();
                }
            });
        }

        private long secondsOf(File file) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (millis != null) {
                    return Math.max(1, (Long.parseLong(millis) + 500) / 1000);
                }
            } catch (RuntimeException unreadable) {
                // Falls back to the limit below.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // Nothing to free.
                }
            }
            return duration;
        }
    }

    private static File picturesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }
}
