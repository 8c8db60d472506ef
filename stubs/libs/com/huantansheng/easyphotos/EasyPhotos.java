/* Stand-in for EasyPhotos (com.huantansheng.easyphotos, 3.x-style callback), written from this app's
 * calls: createAlbum shows the device's images (MediaStore plus the public Pictures/DCIM folders) in a
 * dialog grid to tick up to setCount of them; createCamera has the system camera
 * (ACTION_IMAGE_CAPTURE) write a photo into the app's external files dir, started from a headless
 * fragment. */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EasyPhotos {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic"};

    private final FragmentActivity activity;
    /** true: take a photo with the camera; false: pick from the album. */
    private final boolean camera;
    /** Album only: offer a "拍照" button beside 取消 / 确定. */
    private final boolean showCamera;
    private final ImageEngine engine;
    private String authority;
    private int count = 1;

    private EasyPhotos(FragmentActivity activity, boolean camera, boolean showCamera, ImageEngine engine) {
        this.activity = activity;
        this.camera = camera;
        this.showCamera = showCamera;
        this.engine = engine;
    }

    /** useWidth is accepted and ignored. */
    public static EasyPhotos createAlbum(FragmentActivity activity, boolean showCamera, boolean useWidth, ImageEngine engine) {
        return new EasyPhotos(activity, false, showCamera, engine);
    }

    public static EasyPhotos createAlbum(Fragment fragment, boolean showCamera, boolean useWidth, ImageEngine engine) {
        return createAlbum(fragment.requireActivity(), showCamera, useWidth, engine);
    }

    /**
     * useWidth is ignored here as in createAlbum, whereas the library uses it to decide whether to
     * read each photo's width and height.
     */
    public static EasyPhotos createCamera(FragmentActivity activity, boolean useWidth) {
        return new EasyPhotos(activity, true, false, null);
    }

    public static EasyPhotos createCamera(Fragment fragment, boolean useWidth) {
        return createCamera(fragment.requireActivity(), useWidth);
    }

    /** The FileProvider authority the camera's output Uri is made with (file:// if it is not declared). */
    public EasyPhotos setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** The most photos the album lets the user tick. */
    public EasyPhotos setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    public void start(SelectCallback callback) {
        if (camera) {
            takePhoto(callback);
        } else {
            showAlbum(callback);
        }
    }

    private void takePhoto(SelectCallback callback) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, authority, file);
        } catch (RuntimeException noProvider) {
            uri = Uri.fromFile(file);
        }
        Uri output = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        CaptureFragment.launch(activity, intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && file.length() > 0) {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(file.getName(), output, file.getAbsolutePath()));
                // isOriginal is always false from this stub; the library's callback reports
                // whether the user chose original images.
                callback.onResult(photos, false);
            } else {
                file.delete();
                callback.onCancel();
            }
        });
    }

    private void showAlbum(SelectCallback callback) {
        List<Photo> photos = findImages(activity);
        List<Photo> picked = new ArrayList<>();
        boolean[] answered = {false};
        // The library opens its own album Activity for this; the stub shows a plain full-screen
        // Dialog with a grid and 取消 / 拍照 / 确定 buttons instead.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        int cell = activity.getResources().getDisplayMetrics().widthPixels / 3;

        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = (FrameLayout) convertView;
                if (frame == null) {
                    frame = new FrameLayout(activity);
                    frame.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    CheckBox box = new CheckBox(activity);
                    box.setClickable(false);
                    box.setFocusable(false);
                    frame.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                Photo photo = photos.get(position);
                ImageView image = (ImageView) frame.getChildAt(0);
                image.setContentDescription(photo.name);
                if (engine != null) {
                    engine.loadPhoto(activity, photo.uri, image);
                } else {
                    image.setImageURI(photo.uri);
                }
                ((CheckBox) frame.getChildAt(1)).setChecked(picked.contains(photo));
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Photo photo = photos.get(position);
            if (picked.contains(photo)) {
                picked.remove(photo);
            } else if (picked.size() < count) {
                picked.add(photo);
            } else {
                Toast.makeText(activity, "最多只能选择" + count + "张", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        });

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        View.OnClickListener cancel = v -> {
            answered[0] = true;
            dialog.dismiss();
            callback.onCancel();
        };
        addButton(buttons, "取消", cancel);
        if (showCamera) {
            addButton(buttons, "拍照", v -> {
                answered[0] = true;
                dialog.dismiss();
                takePhoto(callback);
            });
        }
        addButton(buttons, "确定", v -> {
            if (picked.isEmpty()) {
                cancel.onClick(v);
                return;
            }
            answered[0] = true;
            dialog.dismiss();
            callback.onResult(new ArrayList<>(picked), false);
        });

        TextView title = new TextView(activity);
        title.setText(photos.isEmpty() ? "没有找到图片" : "选择图片（最多" + count + "张）");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setPadding(32, 32, 32, 32);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(title);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.onCancel();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void addButton(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button);
    }

    /** Images known to MediaStore and image files in the public Pictures and DCIM folders, newest first. */
    private static List<Photo> findImages(Context context) {
        List<File> files = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(table,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && new File(path).isFile()) {
                    files.add(new File(path));
                    uris.add(ContentUris.withAppendedId(table, cursor.getLong(0)));
                }
            }
        } catch (RuntimeException noMediaStore) {
            // No readable MediaStore: the folder scan below still finds the files.
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 3, files, uris);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 3, files, uris);
        List<Photo> photos = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            photos.add(new Photo(file.getName(), uris.get(i), file.getAbsolutePath()));
        }
        Collections.sort(photos, (a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified()));
        return photos;
    }

    private static void scan(File dir, int depth, List<File> files, List<Uri> uris) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory() && depth > 0) {
                scan(child, depth - 1, files, uris);
            } else if (child.isFile() && isImage(child.getName()) && !files.contains(child)) {
                files.add(child);
                uris.add(Uri.fromFile(child));
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Headless fragment that starts one intent for a result and hands the result on (PhotoUtil's
     * video capture uses it too). Public with a
     * no-arg constructor so the FragmentManager can recreate it; a recreated one has no listener
     * and just removes itself.
     */
    public static class CaptureFragment extends Fragment {

        private Intent intent;
        private ActivityResultCallback<ActivityResult> listener;
        private final ActivityResultLauncher<Intent> launcher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::deliver);

        public static void launch(FragmentActivity activity, Intent intent, ActivityResultCallback<ActivityResult> listener) {
            CaptureFragment fragment = new CaptureFragment();
            fragment.intent = intent;
            fragment.listener = listener;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyphotos-camera");
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                transaction.commitAllowingStateLoss();
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            try {
                launcher.launch(intent);
            } catch (RuntimeException noCamera) {
                // No camera app, or the CAMERA permission is declared but not granted.
                Toast.makeText(requireContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
                deliver(new ActivityResult(Activity.RESULT_CANCELED, null));
            }
        }

        private void deliver(ActivityResult result) {
            ActivityResultCallback<ActivityResult> target = listener;
            listener = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target != null) {
                target.onActivityResult(result);
            }
        }
    }
}
