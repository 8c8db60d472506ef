package com.example.marry.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.MainActivity;
import com.example.marry.R;
import com.example.marry.entity.DongTaiEntity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dynamics tab (D1-D3), reached through the main screen's tab bar as member 101. */
public class HomeDynamicFragmentTest extends AppTestBase {

    private HomeDynamicFragment open() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(findText(main.getWindow().getDecorView(), "动态"));
        // The fragment is found by type, not by its place in the manager's list.
        HomeDynamicFragment page = (HomeDynamicFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeDynamicFragment).findFirst().get();
        // Rows appear only once the list has come from the server.
        waitUntil("rows", () -> page.recyclerView.getChildCount() > 0);
        return page;
    }

    private static List<String> titles(HomeDynamicFragment page) {
        List<String> titles = new ArrayList<>();
        // Read from the data rather than the views, so rows off screen count too.
        for (DongTaiEntity post : page.allData) titles.add(post.getTitle());
        return titles;
    }

    private static void showsTab(HomeDynamicFragment page, String tab, String... titles) {
        click(findText(page.magicIndicator, tab));
        waitUntil(tab, () -> titles(page).equals(Arrays.asList(titles)));
    }

    private static View row0(HomeDynamicFragment page, int id) {
        return page.recyclerView.getChildAt(0).findViewById(id);
    }

    /** Whether the first row (once the list shows one again) has this text in the view. */
    private static boolean row0Shows(HomeDynamicFragment page, int id, String text) {
        // The list has no children while it reloads, so the count is checked before the first row
        // is read.
        return page.recyclerView.getChildCount() > 0 && text.contentEquals(((TextView) row0(page, id)).getText());
    }

    /**
     * D1: recommended, same city, other sex, whom I like and who likes me; pending posts stay out,
     * a post without photos shows its text.
     */
    @Test
    public void listsPostsOfEachTab() {
        HomeDynamicFragment page = open();
        // Member 101's recommended list, in server order.
        assertEquals(Arrays.asList("值班的一天", "上海的夜景", "周末的画展", "新学会做的蛋糕", "今天去爬山了，风景很好"), titles(page));
        assertEquals("值班的一天", ((TextView) row0(page, R.id.tv_desc)).getText().toString());
        assertEquals("李先生", ((TextView) row0(page, R.id.tv_name)).getText().toString());
        // The second post has no photos, so its text is shown in tv_desc.
        View noPhotos = page.recyclerView.getChildAt(1);
        assertEquals("上海的夜景", ((TextView) noPhotos.findViewById(R.id.tv_desc)).getText().toString());
        showsTab(page, "同城", "值班的一天", "周末的画展", "新学会做的蛋糕", "今天去爬山了，风景很好");
        showsTab(page, "异性", "上海的夜景", "周末的画展", "新学会做的蛋糕");
        showsTab(page, "我喜欢", "新学会做的蛋糕");
        showsTab(page, "喜欢我", "周末的画展");
    }

    /** D1: a tab left before its list came shows nothing of that list once the next tab is chosen. */
    @Test
    public void aTabLeftBeforeItsReplyAddsNoRows() throws InterruptedException {
        HomeDynamicFragment page = open();
        // An array so the route's lambda can count the calls.
        int[] served = {0};
        // Keeps the real handler so replies are unchanged and only counted.
        ApiServer.Handler real = server.handler("home/dongtai/list");
        server.route("home/dongtai/list", call -> {
            served[0]++;
            return real.handle(call);
        });
        // The tab is switched without waiting for its list to arrive.
        findText(page.magicIndicator, "异性").performClick();
        // Waits at most 500 × 10 ms = 5 s for the 异性 request to reach the server.
        for (int i = 0; served[0] == 0 && i < 500; i++) Thread.sleep(10);
        // The 同城 list must match exactly, with no 异性 post added late.
        showsTab(page, "同城", "值班的一天", "周末的画展", "新学会做的蛋糕", "今天去爬山了，风景很好");
    }

    /** D1: a refresh that fails leaves no rows of the list it cleared. */
    @Test
    public void aFailedRefreshLeavesNoRows() {
        HomeDynamicFragment page = open();
        // Every later list request fails.
        server.route("home/dongtai/list", call -> {
            throw new ApiServer.Fail("服务器繁忙");
        });
        page.smartRefreshLayout.autoRefresh();
        waitForToast("服务器繁忙");
        // The refresh cleared the list first, and the failure adds nothing back.
        waitUntil("no rows", () -> page.recyclerView.getChildCount() == 0);
    }

    /** D2: the like toggles and its count follows. */
    @Test
    public void likesAndUnlikesAPost() {
        HomeDynamicFragment page = open();
        // The first row is post 5.
        click(row0(page, R.id.iv_zan));
        waitUntil("liked", () -> row0Shows(page, R.id.tv_z_num, "1"));
        JsonObject post = server.store.find("posts", "id", "5");
        // zans holds the ids of the members who liked.
        assertEquals("[\"101\"]", post.get("zans").toString());
        click(row0(page, R.id.iv_zan));
        waitUntil("unliked", () -> row0Shows(page, R.id.tv_z_num, "0"));
        assertEquals(0, post.getAsJsonArray("zans").size());
    }

    /** D3: the heart toggles and the list is loaded again. */
    @Test
    public void heartsAPost() {
        HomeDynamicFragment page = open();
        click(row0(page, R.id.line_xh));
        waitUntil("hearted", () -> row0Shows(page, R.id.tv_xh, "已喜欢"));
        // The heart icon is hidden while the post is hearted.
        assertEquals(View.INVISIBLE, row0(page, R.id.iv_xh).getVisibility());
        assertEquals("[\"101\"]", server.store.find("posts", "id", "5").get("loves").toString());
        click(row0(page, R.id.line_xh));
        waitUntil("unhearted", () -> row0Shows(page, R.id.tv_xh, "喜欢"));
        // After the reload the list still has five posts and the first is no longer hearted.
        assertEquals(5, page.allData.size());
        assertFalse(page.allData.get(0).isIs_love());
    }
}
