/*
 * Drives the first profile screen after sign-up against the test server and checks what ends up on
 * the stored member. The first test clears each required field in turn and sees one toast per
 * missing field, in the order nickname, password, birth date, place, until the screen starts
 * NextDataActivity2. The second test trims the server's nickname and area lists before launch to
 * reach two edge cases: a one-name list, and a province with no cities placed first.
 */
package com.example.marry.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import com.example.marry.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NextDataActivityTest extends AppTestBase {

    @Test
    public void fillsInTheProfileWithEachCheck() {
        JsonObject member = signUp("13700000001");
        NextDataActivity next = launch(NextDataActivity.class);
        // The nickname arrives from the server after launch, so the test waits before reading it
        // and checks it came from the stored "nicknames" list.
        waitUntil("a random nickname", () -> next.edNickName.getText().length() > 0);
        assertTrue(server.store.list("nicknames").toString().contains(next.edNickName.getText().toString()));

        // Emptying the prefilled nickname makes the first check fail; each later click then fails
        // on the next missing field.
        type(next.edNickName, "");
        click(next.btnSure);
        waitForToast("请输入您的昵称");
        click(next.tvGetNickname);
        waitUntil("another nickname", () -> next.edNickName.getText().length() > 0);
        click(next.btnSure);
        waitForToast("请设置您的登录密码");
        type(next.edPwd, "654321");
        click(next.btnSure);
        waitForToast("请选择你的出生日期");

        click(next.tvChooseTime);
        // Confirming the date dialog untouched keeps today, shown as yyyy-MM-dd.
        clickInDialog("确定");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), next.tvChooseTime.getText().toString());
        click(next.btnSure);
        waitForToast("请选择您的所在地");

        click(next.tvChooseCity);
        // Confirming the untouched city picker keeps the first province, city and district of the
        // area list.
        clickInDialog("确定");
        assertEquals("北京市-北京市-东城区", next.tvChooseCity.getText().toString());
        click(next.lineSex2);
        click(next.btnSure);

        assertEquals(NextDataActivity2.class.getName(), waitForStarted().getComponent().getClassName());
        // The saved profile is read back from the object signUp returned: lineSex2 gives sex 2,
        // and the completion flag is the string "1".
        assertEquals(2, member.get("sex").getAsInt());
        assertEquals("北京市-北京市-东城区", member.get("work_address").getAsString());
        assertEquals("654321", member.get("password").getAsString());
        assertEquals("1", member.get("is_wanshan_status").getAsString());
    }

    @Test
    public void takesANicknameFromAShortListAndKeepsCitiesInStepWithAProvinceWithoutCities() {
        signUp("13700000004");
        JsonArray names = server.store.list("nicknames");
        while (names.size() > 1) names.remove(1);
        JsonArray areas = server.store.list("areas");
        // Appending a copy of entry 0 and then overwriting index 0 moves the city-less province to
        // the front and shifts the original second province to index 1.
        areas.add(areas.get(0));
        areas.set(0, provinceWithoutCities());

        NextDataActivity next = launch(NextDataActivity.class);
        waitUntil("the only nickname", () -> "清风".contentEquals(next.edNickName.getText()));
        type(next.edNickName, "");
        click(next.tvGetNickname);
        waitUntil("it again", () -> "清风".contentEquals(next.edNickName.getText()));

        click(next.tvChooseCity);
        // The first NumberPicker in the dialog is the province column; value 1 selects the second
        // province, and the city and district must follow it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        clickInDialog("确定");
        assertEquals("上海市-上海市-黄浦区", next.tvChooseCity.getText().toString());
        click(next.tvChooseCity);
        clickInDialog("确定");
        // Reopening starts back on the city-less first province, whose empty city and district
        // leave two bare dashes.
        assertEquals("台湾省--", next.tvChooseCity.getText().toString());
    }
}
