/*
 * Covers the avatar step after sign-up: skipping it, uploading a chosen photo, and failed uploads.
 * choosePhoto() writes a large photo, picks it in the album dialog and checks that the activity
 * kept its path; btnSure then uploads it and moves on to the main screen once the upload succeeds.
 * The upload test reads the member record after the tap, so it relies on the server's changes
 * showing in the object signUp returned.
 */
package com.example.marry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NextDataActivity2Test extends AppTestBase {

    /**
     * With no photo chosen, the sure button goes straight to the main screen and closes this one.
     */
    @Test
    public void withoutAPhotoGoesStraightOn() {
        signUp("13700000002");
        NextDataActivity2 next = launch(NextDataActivity2.class);
        click(next.btnSure);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void compressesUploadsAndSetsTheChosenPhoto() throws Exception {
        JsonObject member = signUp("13700000003");
        NextDataActivity2 next = launch(NextDataActivity2.class);
        File photo = choosePhoto(next);

        click(next.btnSure);
        waitForToast("头像设置成功");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        String url = member.get("image").getAsString();
        // After a successful upload the stored record's completion status reads 0 and its image
        // names the uploaded file.
        assertEquals("0", member.get("is_wanshan_status").getAsString());
        byte[] uploaded = server.store.uploaded(url);
        // The upload must be non-empty and smaller than the source file, which shows the photo was
        // compressed before sending.
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length());
    }

    @Test
    public void aFailedUploadClosesTheDialogAndSaysSo() throws Exception {
        signUp("13700000004");
        NextDataActivity2 next = launch(NextDataActivity2.class);
        File photo = choosePhoto(next);
        // A server-side failure surfaces its own message, and the progress dialog must close in
        // every failure case.
        server.route("home/upload/image", call -> {
            throw new ApiServer.Fail("图片格式不支持");
        });
        click(next.btnSure);
        waitForToast("图片格式不支持");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The API base is replaced, and the test then expects the generic failure toast instead of
        // a server message.
        System.setProperty("marry.api.base", "http://127.0.0.1:1/api//");
        click(next.btnSure);
        waitForToast("上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clearing toasts means the next wait cannot pass on the identical toast already shown;
        // the chosen file is then removed before the third tap.
        ShadowToast.reset();
        photo.delete();
        click(next.btnSure);
        waitForToast("上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Writes a photo to the device's pictures and chooses it in the album. */
    private static File choosePhoto(NextDataActivity2 next) throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "face.png");
        photo.getParentFile().mkdirs();
        // 800 x 800 gives 640,000 seeded random pixels, which barely compress as PNG, so the file
        // is large and the same on every run; OR with BLACK sets the alpha byte to opaque without
        // changing the colour.
        int[] noise = new Random(1).ints(800 * 800).map(c -> c | Color.BLACK).toArray();
        Bitmap bitmap = Bitmap.createBitmap(noise, 800, 800, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(next.ivHead);
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Position 0 is expected to be the photo just written.
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        assertEquals(photo.getPath(), next.path);
        return photo;
    }
}
