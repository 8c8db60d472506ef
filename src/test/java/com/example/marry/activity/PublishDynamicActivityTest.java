/*
 * Drives the post publishing screen with a fixed device location, photos written into the device's
 * picture folder, and an upload route that a test can make fail. open signs in, sets the location
 * and waits until the screen has filled its address from it, so every test starts with that
 * address shown. Photos are added through the grid's first cell, an album dialog and a confirm.
 * Publishing then either closes the dialog with nothing stored, or finishes the screen with a new
 * post in the store.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.amp.ChooseAddressActivity;
import com.example.marry.fragment.PublishFragmentTest;
import com.example.marry.utils.DeviceLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** D7: publishing a photo post with an address, as member 101 placed in Beijing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishDynamicActivityTest extends AppTestBase {

    private PublishDynamicActivity open() {
        signIn("13800000001");
        // The location is set before launch so the screen's first reading returns it.
        DeviceLocation.at("北京市", "北京市", "北京市朝阳区建国路88号");
        PublishDynamicActivity screen = launch(PublishDynamicActivity.class);
        DeviceLocation.waitFor("the address", () -> "北京市朝阳区建国路88号".contentEquals(screen.tvAddress.getText()));
        return screen;
    }

    /** The address can be cleared; a post without photos is refused. */
    @Test
    public void clearsTheAddressAndNeedsAPhoto() {
        PublishDynamicActivity screen = open();
        click(screen.ivCancel);
        assertEquals("", screen.tvAddress.getText().toString());
        click(screen.btnPublish);
        // The toast is read at once, with no wait, so the refusal happens before any request is
        // made.
        assertEquals("请选择图片", latestToast());
    }

    /**
     * A photo that can't be compressed, or a refused upload, closes the dialog and posts nothing;
     * so does a refused upload of an encounter photo (E1).
     */
    @Test
    public void aBrokenPhotoOrARefusedUploadPostsNothing() throws Exception {
        // Every upload fails from the start of this test.
        server.route("home/upload/image", call -> {
            throw new ApiServer.Fail("上传失败");
        });
        PublishDynamicActivity screen = open();
        PublishFragmentTest.photoOnDevice("post.png");
        // The grid's first cell opens the dialog that offers the album.
        screen.gridView.performItemClick(screen.gridView.getChildAt(0), 0, 0);
        clickInDialog("从相册选择");
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        album.performItemClick(album.getChildAt(0), 0, 0);
        clickInDialog("确定");
        // Saves the store's post count so the end of the test can check that nothing was added.
        int posts = server.store.list("posts").size();
        click(screen.btnPublish);
        waitUntil("the dialog closes", () -> !ShadowDialog.getLatestDialog().isShowing());

        // Overwrites the chosen photo with 300 × 1024 = 307200 zero bytes, which do not decode as
        // an image, so the second publish fails at compression instead of at upload.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "post.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[300 * 1024]);
        }
        click(screen.btnPublish);
        waitUntil("the dialog closes", () -> !ShadowDialog.getLatestDialog().isShowing());
        PublishFragmentTest.photoOnDevice("encounter.png");
        // The encounter screen gets its photo path as the "path" extra. Its upload hits the same
        // failing route.
        PublishTrendsActivity encounter = launch(PublishTrendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishTrendsActivity.class).putExtra("path", new File(photo.getParentFile(), "encounter.png").getPath()));
        click(encounter.btnPublish);
        waitUntil("the dialog closes", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(posts, server.store.list("posts").size());
        // Neither screen finishes after a failure.
        assertTrue(!screen.isFinishing() && !encounter.isFinishing());
    }

    /** Three photos from the album and an address from the picker, uploaded and posted for review. */
    @Test
    public void publishesThreePhotosWithAChosenAddress() throws Exception {
        PublishDynamicActivity screen = open();
        click(screen.tvAddAddress);
        // The picker's intent is only recorded, so it is launched by hand.
        ChooseAddressActivity picker = launch(ChooseAddressActivity.class, waitForStarted());
        RecyclerView places = find(picker.getWindow().getDecorView(), RecyclerView.class);
        DeviceLocation.waitFor("the places", () -> places.getChildCount() == 2);
        click(places.getChildAt(0));
        assertTrue(picker.isFinishing());
        // The city and the street are joined with a single space.
        assertEquals("北京市 北京市朝阳区建国路88号", screen.tvAddress.getText().toString());

        for (int i = 1; i <= 3; i++) PublishFragmentTest.photoOnDevice("post" + i + ".png");
        screen.gridView.performItemClick(screen.gridView.getChildAt(0), 0, 0);
        clickInDialog("从相册选择");
        GridView album = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Passes i as both the position and the id of each album cell.
        for (int i = 0; i < 3; i++) album.performItemClick(album.getChildAt(i), i, i);
        clickInDialog("确定");
        assertEquals(3, screen.gridView.getAdapter().getCount());

        type(screen.edTitle, "三张照片");
        click(screen.btnPublish);
        waitForToast("发布成功");
        assertTrue(screen.isFinishing());
        // The new post is the last entry in the store's list.
        JsonArray posts = server.store.list("posts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("101", post.get("member").getAsString());
        assertEquals("三张照片", post.get("title").getAsString());
        assertEquals("北京市 北京市朝阳区建国路88号", post.get("address").getAsString());
        assertEquals("0", post.get("status").getAsString());
        assertEquals(3, post.getAsJsonArray("array_image").size());
        // Each stored image name has to match an upload that the store holds.
        for (JsonElement image : post.getAsJsonArray("array_image")) assertNotNull(server.store.uploaded(image.getAsString()));
    }
}
