/*
 * Tests the invite screen for member 13900000002 against the test server. They cover the invite
 * code and reward ranking, the empty ranking, saving the poster under each storage permission
 * result, and copying the share link. Every test first waits until the invite code text is filled,
 * which shows that the poster data has arrived. Sharing through WeChat is only checked for its
 * fallback toast or for not starting anything.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.example.marry.AppTestBase;
import com.example.marry.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

public class ShareFriendActivityTest extends AppTestBase {

    /**
     * The invite code text stays empty until the poster reply is bound, so a non-empty code marks
     * a loaded screen.
     */
    private ShareFriendActivity open() {
        signIn("13900000002");
        ShareFriendActivity share = launch(ShareFriendActivity.class);
        waitUntil("the poster data", () -> share.tvShareCode.getText().length() > 0);
        return share;
    }

    @Test
    public void showsTheInviteCodeAndTheRanking() {
        ShareFriendActivity share = open();
        // The invite code shown is the member's own phone number.
        assertEquals("我的邀请码：13900000002", share.tvShareCode.getText().toString());
        assertEquals("邀请好友注册，好友开通会员您即可获得现金奖励", share.tv1.getText().toString());
        // The ranking is expected to have four rows. The first row shows a flag, and the fourth
        // shows its rank as the text "4".
        waitUntil("the ranking", () -> share.recyclerView.getChildCount() == 4);
        View first = share.recyclerView.getChildAt(0);
        View fourth = share.recyclerView.getChildAt(3);
        assertEquals("共奖励500元", ((TextView) first.findViewById(R.id.tv_prices)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_flag).getVisibility());
        assertEquals("共奖励20元", ((TextView) fourth.findViewById(R.id.tv_prices)).getText().toString());
        assertEquals("4", ((TextView) fourth.findViewById(R.id.tv_king)).getText().toString());
    }

    @Test
    public void anEmptyRankingSaysSo() {
        // With every member's glad set to 0, the test expects the ranking to come back empty and
        // show the empty view.
        server.store.list("members").forEach(m -> m.getAsJsonObject().addProperty("glad", 0));
        ShareFriendActivity share = open();
        waitUntil("the empty view", () -> findText(share.recyclerView, "暂无数据") != null);
    }

    @Test
    public void savesAPosterToTheGalleryAndNeedsWeChatToShareIt() {
        // Storage is granted up front so saving goes straight through without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(open().btnSharePoster);
        clickInDialog("朋友圈");
        waitForToast("请优先安装微信");

        clickInDialog("保存图片");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Exactly one file is expected in the public pictures folder, and it must not be empty.
        waitUntil("the poster in the gallery", () -> pictures.listFiles() != null && pictures.listFiles().length == 1);
        File saved = pictures.listFiles()[0];
        assertTrue(saved.length() > 0);
        // The saved path must also have been handed to the media scanner, so it shows up in the
        // gallery.
        assertEquals(saved.getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }

    /** The poster is saved only once storage may be written: a denial saves nothing. */
    @Test
    public void savesNoPosterWhenStorageIsDenied() {
        ShareFriendActivity share = open();
        click(share.btnSharePoster);
        clickInDialog("保存图片");
        // Reads the request the screen made and answers it by hand with a denial, using the same
        // request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(share).getLastRequestedPermission();
        share.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Nothing signals that the denial has been handled, so the test waits one wall-clock
        // second before checking that no file appeared.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > settled);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void copiesTheLinkAndNeedsWeChatToSendIt() {
        ShareFriendActivity share = open();
        click(share.btnShareLink);
        clickInDialog("微信好友");
        clickInDialog("朋友圈");
        // Without WeChat, neither choice starts an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        clickInDialog("复制链接");
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base URL plus "share?code=" and the invite code.
        assertEquals(server.baseUrl() + "share?code=13900000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
