/*
 * Exercises the publish tab of the main screen and the encounter-photo flow it starts. tab()
 * switches bottom tabs by their label and returns the attached fragment, and it needs main set by
 * the test first. photoOnDevice() writes a real PNG into the public Pictures directory so the
 * in-app album can list it; native graphics mode makes Bitmap compression produce actual image
 * bytes. The second test then launches the post screen with the intent the album step produced and
 * checks the stored record on the test server.
 */
package com.example.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.activity.PublishDynamicActivity;
import com.example.marry.activity.PublishTrendsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The publish tab (D6) and publishing an encounter photo from it (E1), as member 101. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishFragmentTest extends AppTestBase {

    /**
     * Set by each test before tab() is called.
     */
    private MainActivity main;

    private <T> T tab(String title, Class<T> type) {
        click(findText(main.getWindow().getDecorView(), title));
        // The first fragment of the requested type wins; get() throws if none is attached.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Saves a small picture where the album finds it. */
    public static void photoOnDevice(String name) throws Exception {
        // Public and static so other tests can place a photo the same way.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2x2 bitmap built from four colours, written as PNG at quality 100.
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.BLACK}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * D6: the chooser opens the post screen and the photo dialog; cancel goes back to the tab before,
     * also after 发布 is tapped again.
     */
    @Test
    public void choosesWhatToPublishOrGoesBack() {
        signIn("13800000001");
        main = launch(MainActivity.class);
        // Opening the dynamics tab first makes it the tab that cancel must return to.
        HomeDynamicFragment dynamics = tab("动态", HomeDynamicFragment.class);
        PublishFragment publish = tab("发布", PublishFragment.class);
        assertTrue(publish.isVisible());
        assertFalse(dynamics.isVisible());

        click(publish.rel1);
        assertEquals(PublishDynamicActivity.class.getName(), waitForStarted().getComponent().getClassName());
        click(publish.rel2);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        clickInDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The same fragment instance is reused, so its cancel button is tapped after the tab is
        // selected again.
        tab("发布", PublishFragment.class);
        click(publish.ivCancel);
        assertTrue(dynamics.isVisible());
        assertFalse(publish.isVisible());
    }

    /** E1: one photo from the album, uploaded and published, pending review. */
    @Test
    public void publishesAnEncounterPhoto() throws Exception {
        signIn("13800000001");
        photoOnDevice("encounter.png");
        main = launch(MainActivity.class);
        click(tab("发布", PublishFragment.class).rel2);
        clickInDialog("从相册选择");
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Position 0 is expected to be the only photo written above.
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        Intent started = waitForStarted();
        assertTrue(started.getStringExtra("path").endsWith("encounter.png"));

        // The started intent carries the chosen file's path as the path extra.
        Activity screen = launch(PublishTrendsActivity.class, started);
        View decor = screen.getWindow().getDecorView();
        type(find(decor, EditText.class), "公园偶遇");
        click(findText(decor, "发布"));
        waitForToast("发布成功,等待审核");
        assertTrue(screen.isFinishing());
        JsonArray photos = server.store.list("photos");
        // The newest photo is taken as the last entry in the stored list; status 0 is the
        // pending-review state the test name describes.
        JsonObject photo = photos.get(photos.size() - 1).getAsJsonObject();
        assertEquals("101", photo.get("member").getAsString());
        assertEquals("公园偶遇", photo.get("title").getAsString());
        assertEquals("0", photo.get("status").getAsString());
        assertNotNull(server.store.uploaded(photo.get("image").getAsString()));
    }
}
