package com.example.marry.activity;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The edit page (P3) with its pages of basic info (P4) and mate criteria (P5), as member 102 (李先生). */
public class EditUserDataActivityTest extends AppTestBase {

    /**
     * Set by open(); the tests read saved values from it after each save.
     */
    private JsonObject member;

    private EditUserDataActivity open() {
        member = signIn("13800000002");
        return launch(EditUserDataActivity.class);
    }

    /** The page once its fields show the member's values. */
    private static View page(EditUserDataActivity edit, int index, int id, String loaded) {
        // The page is shown first and its fields fill in later, so the wait is on one field
        // showing the loaded value.
        edit.viewPager.setCurrentItem(index);
        View page = edit.fragments.get(index).getView();
        waitUntil("page " + index, () -> loaded.contentEquals(((TextView) page.findViewById(id)).getText()));
        return page;
    }

    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    /** P3: the gauge grows with the monologue; the hobby picker adds 旅行 to 跑步. */
    @Test
    public void editsTheMonologueAndHobbies() {
        // Without a dubai value the gauge starts at 90 and reaches 100 once the monologue is
        // saved.
        signIn("13800000002").remove("dubai");
        EditUserDataActivity edit = launch(EditUserDataActivity.class);
        // Two rows: the one hobby, then the row at index 1 whose line2 opens the picker.
        waitUntil("hobbies", () -> edit.recyclerView.getChildCount() == 2);
        assertEquals("跑步", text(edit.recyclerView, 0));
        assertEquals(90, edit.semicircleProgressView.getProgress());
        type(edit.edSign, "想找个一起跑步的人");
        edit.edSign.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("gauge", () -> edit.semicircleProgressView.getProgress() == 100);
        assertEquals("想找个一起跑步的人", server.store.member("102").get("dubai").getAsString());

        click(edit.recyclerView.getChildAt(1).findViewById(R.id.line2));
        waitUntil("hobby picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView tags = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitUntil("tags", () -> tags.getChildCount() == 12);
        assertEquals(edit.getResources().getColor(R.color.teal_FF2D55), ((TextView) tags.getChildAt(4).findViewById(R.id.tv_title)).getCurrentTextColor());
        click(tags.getChildAt(0));
        clickInDialog("确定");
        // The new hobby is saved ahead of the old one, joined by a comma.
        waitUntil("saved", () -> "旅行,跑步".equals(server.store.member("102").get("aihao").getAsString()));
        waitUntil("hobbies", () -> edit.recyclerView.getChildCount() == 3);
        assertEquals("旅行", text(edit.recyclerView, 0));
    }

    /** P4: an empty nickname is refused on the spot, a blank one by the backend; a nickname and a picked height are saved. */
    @Test
    public void editsBasicInfo() {
        EditUserDataActivity edit = open();
        View page = page(edit, 0, R.id.ed_nickname, "李先生");
        EditText nickname = page.findViewById(R.id.ed_nickname);
        type(nickname, "");
        // An empty nickname is refused by the app on Enter, before any request.
        nickname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForToast("请输入您的昵称");
        type(nickname, "李明");
        nickname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("nickname saved", () -> "李明".equals(member.get("nickname").getAsString()));
        type(nickname, "李华");
        nickname.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key, with no key event
        waitUntil("nickname saved from the keyboard", () -> "李华".equals(member.get("nickname").getAsString()));
        waitForToast("更新成功");
        // Two spaces pass the app's empty check and reach the backend, which refuses them; the
        // stored nickname stays.
        type(nickname, "  ");
        nickname.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入您的昵称"); // the backend's refusal
        assertEquals("李华", member.get("nickname").getAsString());

        click(page.findViewById(R.id.tv_choose_stature));
        // Confirming the untouched picker saves its starting value, 151.
        clickInDialog("确定");
        waitUntil("height saved", () -> "151".equals(member.get("height").getAsString()));
        assertEquals("151cm", ((TextView) page.findViewById(R.id.tv_choose_stature)).getText().toString());
        assertPagerFits(edit, page);
    }

    /** P4: a province without cities in the area tree keeps the others' cities; it can be picked too. */
    @Test
    public void picksAnAddressWhenAProvinceHasNoCities() {
        JsonArray areas = server.store.list("areas");
        // set returns the replaced province and add appends it, so there are still four, in the
        // order shown.
        areas.add(areas.set(1, provinceWithoutCities())); // 北京, 台湾, 广东, 上海
        EditUserDataActivity edit = open();
        View page = page(edit, 0, R.id.ed_nickname, "李先生");
        TextView address = page.findViewById(R.id.tv_choose_address);
        pickAddress(address, 3);
        waitUntil("address saved", () -> "上海市-上海市-黄浦区".equals(member.get("work_address").getAsString()));
        pickAddress(address, 1);
        // A province without cities is saved with an empty city and district.
        waitUntil("address saved", () -> "台湾省--".equals(member.get("work_address").getAsString()));
    }

    /** Opens the address picker once the area tree is in, scrolls the province column to this row and confirms. */
    private static void pickAddress(TextView address, int province) {
        NumberPicker[] column = new NumberPicker[1];
        // The picker may open before the area tree arrives; until the province column's maximum is
        // 3 (four provinces) the dialog is dismissed and the click retried.
        waitUntil("area tree", () -> {
            click(address);
            column[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
            if (column[0].getMaxValue() == 3) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        column[0].setValue(province);
        clickInDialog("确定");
    }

    /** The pager is as tall as the rows of the page it shows. */
    private static void assertPagerFits(EditUserDataActivity edit, View page) {
        ViewGroup rows = (ViewGroup) page;
        // Height above 0 rules out the unmeasured case, where both sides are 0.
        waitUntil("pager fits its page", () -> edit.viewPager.getHeight() > 0
                && edit.viewPager.getHeight() == rows.getChildAt(rows.getChildCount() - 1).getBottom());
    }

    /** P5: a picked age range is saved into the mate criteria. */
    @Test
    public void editsTheMateCriteria() {
        EditUserDataActivity edit = open();
        click(findText(edit.magicIndicator, "择偶条件"));
        // Waits for whatever age range the store holds.
        View page = page(edit, 1, R.id.tv_year_num, member.getAsJsonObject("zeoutiaojian").get("year").getAsString());
        click(page.findViewById(R.id.tv_year_num));
        // Confirming the untouched range picker saves 18-20.
        clickInDialog("确定");
        waitUntil("age saved", () -> "18-20".equals(member.getAsJsonObject("zeoutiaojian").get("year").getAsString()));
        waitForToast("更新成功");
        assertPagerFits(edit, page);
    }

    /** P5: a province without cities in the area tree leaves the cities of the others in place. */
    @Test
    public void picksAWorkAreaAfterAProvinceWithoutCities() {
        // Replacing the first province checks that row 1 still gets its own cities.
        server.store.list("areas").set(0, provinceWithoutCities());
        EditUserDataActivity edit = open();
        click(findText(edit.magicIndicator, "择偶条件"));
        View page = page(edit, 1, R.id.tv_year_num, member.getAsJsonObject("zeoutiaojian").get("year").getAsString());
        click(page.findViewById(R.id.tv_zoqy));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        clickInDialog("确定");
        // Read without waiting, so the row shows the pick before the save reply arrives.
        assertEquals("上海市-上海市-黄浦区", ((TextView) page.findViewById(R.id.tv_zoqy)).getText().toString());
        waitForToast("更新成功");
    }
}
