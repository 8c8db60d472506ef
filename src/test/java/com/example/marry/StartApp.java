/*
 * Boots whichever launcher activity the manifest declares, not a fixed class. It then lets the
 * main looper run for about 1.5 seconds so start-up requests can be answered. Afterwards it prints
 * every visible text view, using an EditText's hint when the field is empty, and renders the decor
 * view to a PNG. It extends AppTestBase only to have the backend started and stopped around the
 * run, and it asserts nothing.
 */
package com.example.marry;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on its host, Robolectric: the backend stand-in on 127.0.0.1 with the app pointed
 * at it, then the manifest's launcher activity; prints the visible texts and writes a screenshot.
 * Run with: mvn -q test -Dtest=StartApp [-Dscreenshot=out.png]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // This is a fixed 1.5 s of idling in 20 ms steps rather than a wait on a condition;
        // replies arriving later are not reflected in the output.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) {
            idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName() + " (" + activity.getTitle() + ")");
        print(root);
        // NATIVE graphics mode is what makes draw produce real pixels. A decor view with zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot property overrides the default path; getAbsoluteFile keeps getParentFile
        // non-null when only a bare file name is given.
        File png = new File(System.getProperty("screenshot", "target/screenshots/start-app.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree, so texts inside a GONE container are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean hint = text instanceof EditText && text.getText().length() == 0;
            CharSequence shown = hint ? "[hint] " + text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + "#" + idName(view) + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String idName(View view) {
        try {
            // A view without an id prints as "-", and an id with no resource entry prints as its
            // number.
            return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }
}
