/*
 * Drives the Mine tab's list screens under Robolectric against the test server: each test seeds
 * the server's store, signs a member in, launches an activity and waits for laid-out rows before
 * asserting on their text. The rows helper blocks until an adapter is set and exactly the given
 * number of children are laid out, so text can then read a child by index. The fans test wraps the
 * real route handler with a switchable failure to check how paging recovers. The last test
 * attaches fragments, a dialog and a pop to a host activity by hand, because no screen opens them.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.example.marry.base.BaseWebUrlActivity;
import com.example.marry.dialog.UserDataDialog;
import com.example.marry.entity.ChooseTypeEntity;
import com.example.marry.fragment.MineFragment;
import com.example.marry.popwindow.WorkOrderFilterPop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab's lists: gifts (P7), activities (P8), the classroom (P9); the URL viewer (WB2); the older screens. */
public class MineScreensTest extends AppTestBase {

    /**
     * Counts laid-out children, not adapter items, so count must fit on the screen. Returns the
     * list so that calls can chain.
     */
    private static RecyclerView rows(RecyclerView list, int count) {
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    /**
     * Throws a NullPointerException if the row is not laid out or has no view with that id, and a
     * ClassCastException if the id is not a TextView.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Appends one record to the store's gift_records list, with member ids as strings. It is
     * called before launch so that the screen's first load includes it.
     */
    private void gift(String from, String to, String gift, int num) {
        JsonObject record = new JsonObject();
        record.addProperty("from", from);
        record.addProperty("to", to);
        record.addProperty("gift", gift);
        record.addProperty("num", num);
        record.addProperty("time", "2025-06-01 10:00");
        server.store.list("gift_records").add(record);
    }

    /** P7: received gifts first; the title's pop switches to the sent ones. */
    @Test
    public void showsMyGiftsReceivedAndSent() {
        // One gift goes to member 101 and one comes from 101, so the received list and the sent
        // list each hold exactly one row.
        gift("102", "101", "1", 2);
        gift("101", "201", "3", 1);
        signIn("13800000001");
        MineGiftActivity gifts = launch(MineGiftActivity.class);
        rows(gifts.recyclerView, 1);
        // Joining both fields with "|" lets one assertion check them and show both values on a
        // mismatch.
        assertEquals("玫瑰x2|李先生", text(gifts.recyclerView, 0, R.id.tv_name) + "|" + text(gifts.recyclerView, 0, R.id.tv_nick_name));
        TextView type = gifts.barLayout.findViewById(R.id.tv_dwon);
        click(type);
        // Robolectric's shadow application keeps the most recently shown PopupWindow, which is how
        // the test reaches the pop's content.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(findText(pop.getContentView(), "我送出的"));
        assertEquals("我送出的", type.getText().toString());
        // The test also waits on the nickname, not only the count, because the received list has
        // one row as well, and a count check alone would pass before the reload.
        waitUntil("sent gifts", () -> gifts.recyclerView.getChildCount() == 1
                && "陈小姐".equals(text(gifts.recyclerView, 0, R.id.tv_nick_name)));
        assertEquals("钻戒x1", text(gifts.recyclerView, 0, R.id.tv_name));
    }

    /** P8: the activities, newest first. */
    @Test
    public void showsMyActivities() {
        signIn("13800000002");
        MyActivitiesActivity activities = launch(MyActivitiesActivity.class);
        rows(activities.recyclerView, 2);
        assertEquals("周末户外徒步联谊", text(activities.recyclerView, 0, R.id.tv_acitivty_name));
        assertEquals("香山脚下集合，全程约8公里", text(activities.recyclerView, 0, R.id.tv_desc));
    }

    /** P9: an article opens its page. */
    @Test
    public void opensAClassroomArticle() {
        signIn("13800000002");
        EmotionalClassroomActivity classroom = launch(EmotionalClassroomActivity.class);
        // Clicking row index 1 means the started intent must carry the second article's url.
        click(rows(classroom.recyclerView, 2).getChildAt(1));
        Intent article = waitForStarted();
        assertEquals(BaseWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("情感课堂", article.getStringExtra("title"));
        assertEquals("https://classroom.example/articles/2.html", article.getStringExtra("url"));
    }

    /** WB2: the X5 web view loads the url; the back icon leaves when there is no history. */
    @Test
    public void loadsAUrlInTheX5WebView() {
        String url = "https://classroom.example/articles/1.html";
        // The activity reads its title and url from these extras.
        BaseWebUrlActivity web = launch(BaseWebUrlActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseWebUrlActivity.class)
                .putExtra("title", "文章").putExtra("url", url));
        assertNotNull(findText(web.getWindow().getDecorView(), "文章"));
        // ShadowWebView records the last url passed to loadUrl, which shows the url arrives
        // unchanged.
        assertEquals(url, shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // find returns the first ImageView in the decor view, which is taken here as the back
        // icon. Nothing was loaded before, so the web view has no history and the click finishes
        // the activity.
        click(find(web.getWindow().getDecorView(), android.widget.ImageView.class));
        assertTrue(web.isFinishing());
    }

    /** The 粉丝 list: a failed load more asks for the same page again; a failed refresh leaves no rows. */
    @Test
    public void failedLoadsOfTheFansList() {
        signIn("13800000001");
        // Adds twelve followers of 101. The later total of 13 shows that the store already holds
        // one more.
        for (int i = 301; i <= 312; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("id", String.valueOf(i));
            member.addProperty("nickname", "会员" + i);
            server.store.list("members").add(member);
            JsonObject follow = new JsonObject();
            follow.addProperty("from", String.valueOf(i));
            follow.addProperty("to", "101");
            server.store.list("follows").add(follow);
        }
        // The real handler is kept so that the wrapper can fall through to it. The one-element
        // array acts as a flag the lambda can change, because Java lambdas capture only
        // effectively final locals.
        ApiServer.Handler real = server.handler("home/dongtai/member_love");
        boolean[] fail = {false};
        server.route("home/dongtai/member_love", call -> {
            if (fail[0]) throw new ApiServer.Fail("网络繁忙");
            return real.handle(call);
        });
        SubaggregateNumActivity fans = launch(SubaggregateNumActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubaggregateNumActivity.class).putExtra("title", "粉丝").putExtra("type", "2"));
        RecyclerView list = fans.recyclerView;
        // The first page holds 10 of the 13 fans.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        fail[0] = true;
        // Scrolling to the last loaded row asks for more while the route fails.
        list.scrollToPosition(9);
        idle();
        waitForToast("网络繁忙");
        fail[0] = false;
        // Going back to the top and then down again asks for more a second time. The total of 13
        // (10 + 3) shows that the retry requested page two again, rather than skipping to an empty
        // page three.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(9);
        idle();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 13);

        fail[0] = true;
        // autoRefresh starts a refresh from code. With the route still failing, the list has to
        // end empty instead of keeping the 13 old rows.
        fans.refreshLayout.autoRefresh();
        waitUntil("no rows", () -> list.getChildCount() == 0);
    }

    /** The older screens nothing opens: they show without error. */
    @Test
    public void olderScreensOpen() {
        signIn("13800000002");
        SearchKeyActivity host = launch(SearchKeyActivity.class);
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment right away, so that getView is not null for the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        click(mine.getView().findViewById(R.id.line_hj));
        assertEquals(OpeningAmarriageReferenceActivity.class.getName(), waitForStarted().getComponent().getClassName());

        UserDataDialog sheet = new UserDataDialog(host, host.getSupportFragmentManager());
        host.getSupportFragmentManager().beginTransaction().add(sheet, "old").commitNow();
        sheet.initView(1080);
        sheet.showDialog();
        idle();
        assertTrue(sheet.isShow());

        List<ChooseTypeEntity> types = new ArrayList<>();
        for (String name : new String[]{"全部", "待处理"}) {
            ChooseTypeEntity type = new ChooseTypeEntity();
            type.setCateName(name);
            types.add(type);
        }
        WorkOrderFilterPop filter = new WorkOrderFilterPop(host, types);
        // The one-element array holds whatever type the listener receives.
        ChooseTypeEntity[] chosen = new ChooseTypeEntity[1];
        filter.setOnClickListener(type -> chosen[0] = type);
        filter.showOnAnchor(host.getWindow().getDecorView(), 2, 0, 0, 0);
        idle();
        // The click goes to the text's parent row, not to the TextView itself.
        click((View) findText(filter.getContentView(), "待处理").getParent());
        assertEquals("待处理", chosen[0].getCateName());
    }
}
