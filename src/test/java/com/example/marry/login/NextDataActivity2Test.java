package com.example.marry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NextDataActivity2Test extends AppTestBase {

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
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "face.png");
        photo.getParentFile().mkdirs();
        int[] noise = new Random(1).ints(800 * 800).map(c -> c | Color.BLACK).toArray();
        Bitmap bitmap = Bitmap.createBitmap(noise, 800, 800, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        NextDataActivity2 next = launch(NextDataActivity2.class);
        click(next.ivHead);
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        assertEquals(photo.getPath(), next.path);

        click(next.btnSure);
        waitForToast("头像设置成功");
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        String url = member.get("image").getAsString();
        assertEquals("0", member.get("is_wanshan_status").getAsString());
        byte[] uploaded = server.store.uploaded(url);
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length());
    }
}
