package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/** My encounter photos (E2) and my posts (D8) on MineSendListActivity (P6), as member 101; a tall screen shows every row. */
@Config(qualifiers = "h2000dp")
public class MineSendListActivityTest extends AppTestBase {

    /** The list of page index once it shows this many rows. */
    private static RecyclerView page(ViewPager pager, List<Fragment> fragments, int index, int rows) {
        pager.setCurrentItem(index);
        idle();
        RecyclerView list = fragments.get(index).getView().findViewById(R.id.recyclerView);
        waitUntil(rows + " rows of page " + index, () -> {
            // Advances the main looper 100 ms per check so delayed posted work runs between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Counts laid-out rows; the tall screen makes that every row.
            return list.getChildCount() == rows;
        });
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Deletes the first row after the confirmation. */
    private static void deleteFirst(RecyclerView list) {
        click(list.getChildAt(0).findViewById(R.id.tv_del));
        clickInDialog("确定");
    }

    /** E2: my photos with their review state; one deleted after the confirmation. */
    @Test
    public void showsAndDeletesMyEncounterPhotos() {
        signIn("13800000001");
        MineSendListActivity screen = launch(MineSendListActivity.class);
        waitUntil("header", () -> "张先生".contentEquals(screen.tvNickName.getText()));
        RecyclerView photos = page(screen.viewPager, screen.fragments, 0, 3);
        assertEquals("海边", text(photos, 0, R.id.tv_content));
        assertEquals("审核中", text(photos, 0, R.id.tv_status));
        assertEquals("已通过", text(photos, 1, R.id.tv_status));
        deleteFirst(photos);
        page(screen.viewPager, screen.fragments, 0, 2);
        // 801 was the first row; the delete removed it from the store.
        assertNull(server.store.find("photos", "id", "801"));
    }

    /** E2: when the list can't be loaded again after a delete, none of its old rows stay. */
    @Test
    public void aFailedReloadAfterADeleteLeavesNoRows() {
        signIn("13800000001");
        MineSendListActivity screen = launch(MineSendListActivity.class);
        RecyclerView photos = page(screen.viewPager, screen.fragments, 0, 3);
        // The delete itself succeeds and only the reload after it fails.
        server.route("home/member/member_image", call -> {
            throw new ApiServer.Fail("服务器繁忙");
        });
        deleteFirst(photos);
        waitForToast("服务器繁忙");
        // Waits for the list to show no rows at all.
        page(screen.viewPager, screen.fragments, 0, 0);
    }

    /** D8: my posts with their review state; one deleted after the confirmation. */
    @Test
    public void showsAndDeletesMyPosts() {
        signIn("13800000001");
        MineSendListActivity screen = launch(MineSendListActivity.class);
        RecyclerView posts = page(screen.viewPager, screen.fragments, 1, 2);
        assertEquals("等待审核的动态", text(posts, 0, R.id.tv_content));
        assertEquals("审核中", text(posts, 0, R.id.tv_status));
        assertEquals("已通过", text(posts, 1, R.id.tv_status));
        deleteFirst(posts);
        page(screen.viewPager, screen.fragments, 1, 1);
        assertNull(server.store.find("posts", "id", "601"));
    }

    /** D8: a pull to refresh empties my posts; a row tapped before the reply opens nothing, and the reply brings them back. */
    @Test
    public void refreshesMyPosts() {
        signIn("13800000001");
        MineSendListActivity screen = launch(MineSendListActivity.class);
        RecyclerView posts = page(screen.viewPager, screen.fragments, 1, 2);
        ((SmartRefreshLayout) screen.fragments.get(1).getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Tapped after the rows were cleared, before the reply, so nothing starts.
        click(posts.getChildAt(0));
        page(screen.viewPager, screen.fragments, 1, 2);
        click(posts.getChildAt(0));
        // Only the second tap may have started an activity, and it carries the first post's id.
        assertEquals("601", waitForStarted().getStringExtra("id"));
    }

    /** D8 from the member details screen, whose list sends the post as member_dongtai_id. */
    @Test
    public void deletesAPostFromTheDetailsScreen() {
        signIn("13800000001");
        UserDetailsActivity screen = launch(UserDetailsActivity.class);
        // The details screen's page 1 shows the same two posts; the first is 601.
        deleteFirst(page(screen.viewPager, screen.fragments, 1, 2));
        waitUntil("deleted", () -> server.store.find("posts", "id", "601") == null);
    }
}
