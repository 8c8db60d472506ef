/*
 * Covers the member search screen and its result list as member 102: category tiles, a condition
 * form with number pickers, an exact lookup by phone, and a work address picker. Each search only
 * records an intent, which results launches by hand, then waits for rows. moreMembers adds twelve
 * women so that the guess list has 15 results and a second page, which the paging tests load by
 * scrolling. One test wraps the real search route with a switchable failure.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchUserActivityTest extends AppTestBase {

    /** Member 102 (a man) opens the search screen once its category grid is there. */
    private SearchUserActivity search() {
        signIn("13800000002");
        SearchUserActivity search = launch(SearchUserActivity.class);
        // Opening the screen counts as ready once six category tiles are laid out.
        waitUntil("categories", () -> search.recyclerView.getChildCount() == 6);
        return search;
    }

    /** The result list the search started, once it has this many rows. */
    private static SearchUserListActivity results(int rows) {
        // Launches the result screen from the last started intent, then waits for both the item
        // count and at least one laid-out row.
        SearchUserListActivity results = launch(SearchUserListActivity.class, waitForStarted());
        waitUntil(rows + " results", () -> results.recyclerView.getAdapter().getItemCount() == rows
                && results.recyclerView.getChildCount() > 0);
        return results;
    }

    private static void enter(SearchUserActivity search) {
        // Only the key-down event of Enter is dispatched, and the search reacts to that.
        search.edKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    @Test
    public void searchesACategory() {
        SearchUserActivity search = search();
        assertNotNull(findText(search.recyclerView, "白富美"));
        click((View) findText(search.recyclerView, "会员专区").getParent());
        SearchUserListActivity results = results(1);
        assertNotNull(findText(results.recyclerView, "陈小姐"));
        assertNotNull(findText(results.recyclerView, "id:201"));
    }

    @Test
    public void searchesByConditions() {
        SearchUserActivity search = search();
        click(search.tvXl);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(5);
        clickInDialog("确定");
        assertEquals("硕士", search.tvXl.getText().toString());
        click(search.btnSure);
        SearchUserListActivity results = results(1);
        assertNotNull(findText(results.recyclerView, "刘小姐"));
    }

    @Test
    public void searchesExactlyByPhone() {
        SearchUserActivity search = search();
        enter(search);
        // An empty key is refused with a toast, and no result screen opens.
        waitForToast("请输入用户ID或手机号");
        type(search.edKey, "13900000003");
        enter(search);
        assertNotNull(findText(results(1).recyclerView, "赵小姐"));
        // The keyboard's search key reports no KeyEvent.
        search.edKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(findText(results(1).recyclerView, "赵小姐"));
    }

    /** A province without cities keeps the cities of those after it in place, and can be picked itself. */
    @Test
    public void picksTheWorkAddressAfterAProvinceWithoutCities() {
        // Empties the first area's child list before launch, so the picker starts with a province
        // that has no cities.
        server.store.list("areas").get(0).getAsJsonObject().add("child", new JsonArray());
        SearchUserActivity search = search();
        click(search.tvWorkAddress);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        clickInDialog("确定");
        // The picked value shows as province, city and district joined by "-".
        assertEquals("上海市-上海市-黄浦区", search.tvWorkAddress.getText().toString());
        click(search.tvWorkAddress);
        clickInDialog("确定");
        // Confirming without changes yields the first province followed by an empty city part
        // after the dash.
        assertEquals("北京市-", search.tvWorkAddress.getText().toString());
    }

    /** Twelve more women, so that 猜你喜欢 has a second page. */
    private void moreMembers() {
        for (int i = 301; i <= 312; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("id", String.valueOf(i));
            member.addProperty("nickname", "会员" + i);
            member.addProperty("sex", 2);
            server.store.list("members").add(member);
        }
    }

    /** Scrolls the list to its end, which loads more. */
    private static void toTheEnd(RecyclerView list) {
        // Scrolling to the top first makes the second scroll a new move to the end, so more is
        // requested again even after a failed attempt.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** A failed load more asks for the same page again; a failed refresh leaves no rows of before. */
    @Test
    public void failedLoadsOfTheResults() {
        moreMembers();
        ApiServer.Handler real = server.handler("home/index/gongge_seach");
        boolean[] fail = {false};
        server.route("home/index/gongge_seach", call -> {
            if (fail[0]) throw new ApiServer.Fail("网络繁忙");
            return real.handle(call);
        });
        click((View) findText(search().recyclerView, "猜你喜欢").getParent());
        // The first page shows 10 of the 15 results.
        SearchUserListActivity results = results(10);
        fail[0] = true;
        toTheEnd(results.recyclerView);
        waitForToast("网络繁忙");
        fail[0] = false;
        toTheEnd(results.recyclerView);
        // The retry brings the five remaining results: 10 + 5 = 15.
        waitUntil("the second page", () -> results.recyclerView.getAdapter().getItemCount() == 15);

        fail[0] = true;
        // With the route failing, the refresh has to leave no old rows.
        results.refreshLayout.autoRefresh();
        waitUntil("no rows", () -> results.recyclerView.getChildCount() == 0);
    }

    @Test
    public void resultsPageAndOpenAProfile() {
        moreMembers();
        click((View) findText(search().recyclerView, "猜你喜欢").getParent());
        RecyclerView list = results(10).recyclerView;
        // Index 9 is the last row of the first page, so reaching it loads the second page.
        list.scrollToPosition(9);
        idle();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(0);
        idle();
        // The first result is member 201, whose id the profile intent carries.
        click(list.getChildAt(0));
        Intent profile = waitForStarted();
        assertEquals(PersonDataActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("201", profile.getStringExtra("userId"));
    }
}
