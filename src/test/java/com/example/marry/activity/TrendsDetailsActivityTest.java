/*
 * Tests the post detail screen for post "2", opened by member 13800000002. The tests check that
 * the text, author, two banner images and an existing comment load, and that an empty comment is
 * refused. They also check that a sent comment is appended, the field is cleared, and the comment
 * is stored under the sender.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.example.marry.AppTestBase;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TrendsDetailsActivityTest extends AppTestBase {

    private TrendsDetailsActivity open() {
        signIn("13800000002");
        // The screen reads the post id from the "id" extra, here "2".
        return launch(TrendsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrendsDetailsActivity.class)
                .putExtra("id", "2"));
    }

    @Test
    public void showsThePostWithItsComments() {
        TrendsDetailsActivity details = open();
        waitUntil("details", () -> "新学会做的蛋糕".contentEquals(details.tvContent.getText()));
        assertEquals("陈小姐", details.tvNickName.getText().toString());
        // The banner's first child is its pager, and the test expects the post's two images as its
        // pages.
        assertEquals(2, ((ViewPager) details.banner.getChildAt(0)).getAdapter().getCount());
        idle();
        assertNotNull(findText(details.recyclerView, "看起来很好吃"));
    }

    @Test
    public void commentsOnThePost() {
        TrendsDetailsActivity details = open();
        click(details.tvSend);
        waitForToast("评价不能为空");
        type(details.edContent, "真漂亮");
        click(details.tvSend);
        // Two items means the existing comment plus the new one.
        waitUntil("comment shown", () -> details.recyclerView.getAdapter().getItemCount() == 2);
        idle();
        assertNotNull(findText(details.recyclerView, "真漂亮"));
        assertEquals("", details.edContent.getText().toString());
        JsonArray comments = server.store.find("posts", "id", "2").getAsJsonArray("comments");
        // The new comment sits second in the stored array and belongs to member 102, the member
        // signed in with 13800000002.
        assertEquals("102", comments.get(1).getAsJsonObject().get("member").getAsString());
    }
}
