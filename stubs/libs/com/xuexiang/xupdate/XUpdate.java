// Stand-in for XUpdate (com.xuexiang.xupdate), written from the app's callers.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate.newBuild(context)...build().update(entity) prompts when the entity has an update whose
 * version code is above the installed one. 立即更新 downloads the URL on a background thread into
 * getExternalFilesDir(null) (else getCacheDir()) under the URL's last path segment ("update.apk"
 * when none), then toasts 下载完成 / 下载失败. Nothing is installed. 取消 just closes.
 */
public class XUpdate {
    private final Context context;
    private float widthRatio;
    private Integer themeColor, buttonTextColor;

    private XUpdate(Context context) {
        this.context = context;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final XUpdate x;

        Builder(Context context) {
            x = new XUpdate(context);
        }

        /** Prompt width as a fraction of the screen width. */
        public Builder promptWidthRatio(float ratio) {
            x.widthRatio = ratio;
            return this;
        }

        /** Picture above the prompt; not shown by this stand-in. */
        public Builder promptTopResId(int resId) {
            return this;
        }

        /** Background of the update button. */
        public Builder promptThemeColor(int color) {
            x.themeColor = color;
            return this;
        }

        public Builder promptButtonTextColor(int color) {
            x.buttonTextColor = color;
            return this;
        }

        public XUpdate build() {
            return x;
        }
    }

    public void update(UpdateEntity entity) {
        if (entity == null || !entity.isHasUpdate()
                || entity.getVersionCode() <= UpdateUtils.getVersionCode(context)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("立即更新", (d, w) -> download(entity.getDownloadUrl()))
                .setNegativeButton("取消", null)
                .show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (themeColor != null) update.setBackgroundColor(themeColor);
        if (buttonTextColor != null) update.setTextColor(buttonTextColor);
        if (widthRatio > 0 && dialog.getWindow() != null) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setLayout((int) (width * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void download(String url) {
        Context app = context.getApplicationContext();
        // No progress is shown while the download runs, only the final toast, whereas XUpdate
        // reports progress as it downloads.
        new Thread(() -> {
            boolean ok = false;
            // A new OkHttpClient fetches the file here; XUpdate itself downloads through the HTTP
            // service the app registers with it.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getCacheDir();
                String name = Uri.parse(url).getLastPathSegment();
                File file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
                File part = new File(file.getPath() + ".part");
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    // The file is only renamed into place; XUpdate by default goes on to open the
                    // installer for the downloaded APK.
                    ok = part.renameTo(file);
                }
            } catch (Exception e) {
                ok = false;
            }
            boolean done = ok;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(app, done ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show());
        }, "xupdate-download").start();
    }
}
