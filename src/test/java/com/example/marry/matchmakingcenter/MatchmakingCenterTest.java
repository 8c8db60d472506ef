/*
 * Exercises the matchmaker centre and the screens it opens against the test server: dashboard
 * figures, entries that depend on the member info, the singles and team lists filtered through a
 * pop-up, earnings by day and by month, the ranking, the partner application, the store package
 * and withdrawals. Each test signs in as a seeded member, launches a screen, waits for server data
 * to render, then clicks and checks screen text, the next started Intent or records in
 * server.store. The private helpers at the end read the most recent started Intent, dialog or
 * pop-up, so each one must be called right after the action that produced it.
 */
package com.example.marry.matchmakingcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;
import backend.PayApi;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.example.marry.activity.OpeningAmarriageReferenceActivity;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.SettingActivity;
import com.example.marry.activity.ShareFriendActivity;
import com.example.marry.utils.DeviceLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rong.imkit.conversation.RongConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class MatchmakingCenterTest extends AppTestBase {

    @Test
    public void dashboardShowsTheEarningsAndOpensEachScreen() {
        // This number signs in member 101, whose name and id appear in the dashboard header.
        signIn("13800000001");
        // The 10.50 earned now counts as both today's and this month's profit, and it becomes the
        // newest ticker entry.
        earn("101", "10.50");
        MatchmakingCenterActivity center = launch(MatchmakingCenterActivity.class);
        // 220.17 is the 209.67 that the withdrawal test finds withdrawable plus the 10.50 just
        // earned. The test waits on it as the sign that the dashboard data has loaded.
        waitUntil("figures", () -> "220.17".contentEquals(center.tvDtx.getText()));
        assertEquals("张先生|id:101|红娘", center.tvNickName.getText() + "|" + center.tvStoreId.getText() + "|" + center.tvUserData.getText());
        // The team figure is 100.00 above the withdrawable one, which is the size of the settled
        // withdrawal in that test's history.
        assertEquals("320.17|10.50|10.50", center.tvTeamProfit.getText() + "|" + center.tvTodayProfit.getText() + "|" + center.tvMonthProfit.getText());
        // Ticker entries run newest first, each one giving the time, the other member, the
        // description and the signed amount.
        assertTrue(center.tvText.getText().toString().endsWith("陈小姐 今日收益 +10.50  2025-02-10 09:00 陈小姐 一级会员开通会员 +49.80  "
                + "2025-01-05 15:30 赵小姐 二级会员开通婚介 +59.97  2025-01-05 10:00 陈小姐 一级会员开通婚介 +199.90  "));
        // line6 is shown for members who have opened the service, and line2 for those who have
        // not, as the next test shows for member 102.
        assertEquals(View.VISIBLE, center.line6.getVisibility());
        assertEquals(View.INVISIBLE, center.line2.getVisibility());

        opens(center.btnOpen, OpenMatchActivity.class);
        opens(center.lineDst, SinglesGroupActivity.class);
        opens(center.lineTeam, TeamGroupActivity.class);
        opens(center.lineKf, CustomerServiceActivity.class);
        opens(center.lineShare, ShareFriendActivity.class);
        // The store entry tells PhysicalStoreActivity which mode it is in through the "status"
        // extra.
        assertEquals("1", opens(center.lineStd, PhysicalStoreActivity.class).getStringExtra("status"));
        opens(center.lineTodayProfit, TodayProtifActivity.class);
        opens(center.lineMonthProfit, MonthProtifActivity.class);
        opens(center.lineTx, CashWithdrawalActivity.class);
        opens(center.findViewById(R.id.iv_seeting), SettingActivity.class);
        click(center.ivCancel);
        assertTrue(center.isFinishing());
    }

    @Test
    public void aMemberWithoutTheServiceIsAskedToOpenItAndAPaidOrderOpensIt() {
        // This number is member 102, who has not opened the service, so the store entry shows a
        // confirm dialog instead of opening the store.
        signIn("13800000002");
        MatchmakingCenterActivity center = launch(MatchmakingCenterActivity.class);
        waitUntil("not opened", () -> center.line2.getVisibility() == View.VISIBLE);
        click(center.lineStd);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还未开通婚介,是否确认开通 ？"));
        clickInDialog("确定");
        // Robolectric only records started Intents, so each next screen is launched by hand from
        // the Intent that was checked.
        OpenMatchActivity open = launch(OpenMatchActivity.class, started(OpenMatchActivity.class));
        waitUntil("price", () -> "1999.00".contentEquals(open.tvPrices.getText()));

        click(open.btnLjkt);
        OpeningAmarriageReferenceActivity buy = launch(OpeningAmarriageReferenceActivity.class, started(OpeningAmarriageReferenceActivity.class));
        waitUntil("package", () -> findText(buy.getWindow().getDecorView(), "婚介合伙人") != null);
        ((CompoundButton) buy.findViewById(R.id.box)).setChecked(true);
        click(buy.findViewById(R.id.btn_buy));
        // Buying fails at the Alipay step, yet an unpaid order of type HN is already stored, and
        // the member's status stays "0".
        waitForToast("请先安装支付宝在执行此操作");
        JsonArray orders = server.store.list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("HN|未支付", order.get("type").getAsString() + "|" + order.get("status").getAsString());
        assertEquals("0", server.store.member("102").get("status").getAsString());

        // Settling the order on the server is enough for a freshly launched centre to show the
        // opened state and let the store entry through.
        PayApi.pay(server.store, order.get("id").getAsString());
        MatchmakingCenterActivity opened = launch(MatchmakingCenterActivity.class);
        waitUntil("opened", () -> opened.line6.getVisibility() == View.VISIBLE);
        assertEquals("红娘", opened.tvUserData.getText().toString());
        opens(opened.lineStd, PhysicalStoreActivity.class);
    }

    @Test
    public void withoutTheMemberInfoTheGatedEntriesStayShut() {
        signIn("13800000001");
        // With member info failing, none of the six gated entries may start a screen; a null next
        // Intent after all the clicks proves it.
        server.route("home/member/memberinfo", call -> {
            throw new ApiServer.Fail("服务繁忙");
        });
        MatchmakingCenterActivity center = launch(MatchmakingCenterActivity.class);
        waitForToast("服务繁忙");
        for (View entry : List.of(center.btnOpen, center.lineHhr, center.lineStd, center.lineTodayProfit, center.lineMonthProfit, center.lineTx)) {
            click(entry);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void singlesGroupSwitchesBetweenPaidAndUnpaidThroughThePop() {
        signIn("13800000001");
        SinglesGroupActivity group = launch(SinglesGroupActivity.class);
        // The unfiltered list shows every single. The first row is member 201, whose mobile number
        // appears in its own column.
        waitUntil("all", () -> rows(group.recyclerView, R.id.tv_title).equals(List.of("陈小姐", "刘小姐")));
        assertEquals("13900000001", rows(group.recyclerView, R.id.tv_mobile).get(0));
        // The pop-up choice "待付款" is shown in the title as "未付款", so the label and the choice text
        // differ.
        choose(group.tvDown, "待付款");
        waitUntil("unpaid", () -> rows(group.recyclerView, R.id.tv_title).equals(List.of("刘小姐")));
        assertEquals("未付款", group.tvDown.getText().toString());
        choose(group.tvDown, "已付款");
        waitUntil("paid", () -> rows(group.recyclerView, R.id.tv_title).equals(List.of("陈小姐")));

        // After the paid filter only 201 is left, and tapping it opens that member's profile.
        click(group.recyclerView.getChildAt(0));
        assertEquals("201", started(PersonDataActivity.class).getStringExtra("userId"));
    }

    @Test
    public void teamSwitchesBetweenLevels() {
        signIn("13800000001");
        TeamGroupActivity team = launch(TeamGroupActivity.class);
        waitUntil("all", () -> rows(team.recyclerView, R.id.tv_title).equals(List.of("陈小姐", "刘小姐", "赵小姐")));
        choose(team.tvDown, "二级");
        // Level two holds only member 203.
        waitUntil("level two", () -> rows(team.recyclerView, R.id.tv_title).equals(List.of("赵小姐")));
        assertEquals("二级", team.tvDown.getText().toString());
        click(team.recyclerView.getChildAt(0));
        assertEquals("203", started(PersonDataActivity.class).getStringExtra("userId"));

        // When level one fails, the list must empty rather than keep showing the level-two rows.
        server.route("home/hong/hong_team1", call -> {
            throw new ApiServer.Fail("服务繁忙");
        });
        choose(team.tvDown, "一级");
        waitForToast("服务繁忙");
        waitUntil("no stale rows", () -> team.recyclerView.getChildCount() == 0);
    }

    @Test
    public void customerServiceOpensAChatWithTheOneTapped() {
        signIn("13800000001");
        CustomerServiceActivity service = launch(CustomerServiceActivity.class);
        waitUntil("staff", () -> rows(service.recyclerView, R.id.tv_nick_name).equals(List.of("客服小美", "客服小王")));
        // The second staff row opens a private chat with target 902, titled with that staff
        // member's nickname.
        click(service.recyclerView.getChildAt(1));
        Intent chat = started(RongConversationActivity.class);
        assertEquals("902|PRIVATE|客服小王", chat.getStringExtra(RongConversationActivity.EXTRA_TARGET_ID) + "|"
                + chat.getStringExtra(RongConversationActivity.EXTRA_TYPE) + "|" + chat.getStringExtra("title"));
    }

    @Test
    public void partnerApplicationChecksEachFieldAndIsStoredUnderReview() {
        signIn("13800000001");
        UpgradePartnerActivity upgrade = launch(UpgradePartnerActivity.class);
        // The application screen must load three provinces into options1Items before the area
        // picker can be used.
        waitUntil("areas", () -> upgrade.options1Items.size() == 3);
        click(upgrade.btnSure);
        waitForToast("请选择代理等级");
        click(upgrade.tvDlLevel);
        // pick sets the first column to 2, which gives the district-level agent.
        pick(2);
        assertEquals("区代", upgrade.tvDlLevel.getText().toString());
        click(upgrade.btnSure);
        waitForToast("请选择代理区域");
        click(upgrade.tvDlArea);
        // With no values, pick confirms the area picker as it opens, so the first province, city
        // and district are used.
        pick();
        assertEquals("北京市-北京市-东城区", upgrade.tvDlArea.getText().toString());
        // Both prices follow the chosen level and area: 20000.00 as the agent price and 2000.00 as
        // the promotion price.
        waitUntil("prices", () -> "20000.00".contentEquals(upgrade.tvDlPrices.getText()));
        assertEquals("2000.00", upgrade.tvTgPrices.getText().toString());

        click(upgrade.btnSure);
        waitForToast("请输入您的姓名");
        type(upgrade.edName, "张三");
        click(upgrade.btnSure);
        waitForToast("请输入您的身份证号");
        type(upgrade.edIdNum, "110101199005010011");
        click(upgrade.btnSure);
        waitForToast("请输入您的联系方式");
        type(upgrade.edMobile, "13800000001");
        click(upgrade.btnSure);
        waitForToast("请优先阅读并同意合伙人协议");
        ((CompoundButton) findText(upgrade.radioGroup, "现金")).setChecked(true);
        upgrade.boxXy.setChecked(true);
        click(upgrade.btnSure);
        waitForToast("提交成功,请等待审核");
        JsonObject application = server.store.find("partners", "member", "101");
        // A status of 0 means under review, as the partner-entry test below shows.
        assertEquals("北京市-北京市-东城区|0|0|张三|110101199005010011|13800000001|0", String.join("|",
                application.get("address").getAsString(), application.get("level").getAsString(), application.get("pay_type").getAsString(),
                application.get("name").getAsString(), application.get("number").getAsString(), application.get("phone").getAsString(),
                application.get("status").getAsString()));
    }

    @Test
    public void partnerLevelPricesFollowTheLocatedProvince() {
        // Setting the device location before launch makes the area default to the located
        // province, which raises the prices to 80000.00 and 8000.00.
        DeviceLocation.at("广东省", "深圳市", "广东省深圳市南山区");
        signIn("13800000001");
        UpgradePartnerActivity upgrade = launch(UpgradePartnerActivity.class);
        DeviceLocation.waitFor("the agent prices", () -> "80000.00".contentEquals(upgrade.tvDlPrices.getText()));
        assertEquals("广东省|8000.00", upgrade.tvDlArea.getText() + "|" + upgrade.tvTgPrices.getText());
    }

    @Test
    public void partnerAreasStayInStepWithAProvinceWithoutCities() {
        signIn("13800000001");
        JsonArray areas = server.store.list("areas");
        areas.add(areas.get(0));
        areas.set(0, provinceWithoutCities());
        UpgradePartnerActivity upgrade = launch(UpgradePartnerActivity.class);
        // Four provinces now: the city-less one at 0 and the copy of Beijing at 3.
        waitUntil("areas", () -> upgrade.options1Items.size() == 4);
        click(upgrade.tvDlLevel);
        // Level 1 makes the area two parts, province and city. Picking index 3 must fill the city
        // column from the Beijing copy, not from the city-less province.
        pick(1);
        click(upgrade.tvDlArea);
        pick(3);
        assertEquals("北京市-北京市", upgrade.tvDlArea.getText().toString());
        waitUntil("prices", () -> "50000.00".contentEquals(upgrade.tvDlPrices.getText()));
    }

    @Test
    public void partnerEntryFollowsTheApplicationsReview() {
        signIn("13800000001");
        MatchmakingCenterActivity center = launch(MatchmakingCenterActivity.class);
        waitUntil("opened", () -> center.line6.getVisibility() == View.VISIBLE);
        // With no application stored, the entry shows a toast and opens the application screen.
        click(center.lineHhr);
        waitForToast("您还未申请合伙人,请先提交资料");
        started(UpgradePartnerActivity.class);

        // The application is edited in place between clicks, so each click on lineHhr has to read
        // the status again: 0 means under review, 2 means rejected and 1 means approved.
        JsonObject application = new JsonObject();
        application.addProperty("member", "101");
        application.addProperty("status", 0);
        server.store.list("partners").add(application);
        click(center.lineHhr);
        waitForToast("合伙人资料正在审核,敬请等待");
        application.addProperty("status", 2);
        click(center.lineHhr);
        waitForToast("合伙人资料审核未通过,请重新提交");
        started(UpgradePartnerActivity.class);
        application.addProperty("status", 1);
        click(center.lineHhr);
        // An approved partner goes to the ranking screen.
        started(KingActivity.class);
    }

    @Test
    public void rankingListsMembersByEarningsForEachPeriod() {
        signIn("13800000001");
        // Member 202 earns 10.00 today, which makes it the only row on the daily ranking.
        earn("202", "10.00");
        KingActivity king = launch(KingActivity.class);
        // All-time rows are ordered by earnings. The header total is the signed-in member's own
        // figure.
        waitUntil("all time", () -> rows(king.recyclerView, R.id.tv_nick_name).equals(List.of("张先生", "刘小姐")));
        assertEquals(List.of("309.67", "209.90"), rows(king.recyclerView, R.id.tv_protif));
        assertEquals("309.67", king.tvTotalProfit.getText().toString());
        click(findText(king.magicIndicator, "日排行"));
        waitUntil("today", () -> rows(king.recyclerView, R.id.tv_nick_name).equals(List.of("刘小姐")));
        // Member 101 earned nothing today in this test, so its own total on the daily tab is 0.00.
        assertEquals("0.00|10.00", king.tvTotalProfit.getText() + "|" + rows(king.recyclerView, R.id.tv_protif).get(0));
        click(king.recyclerView.getChildAt(0));
        assertEquals("202", started(PersonDataActivity.class).getStringExtra("userId"));
    }

    @Test
    public void physicalStoreNeedsTheAgreementAndAPaymentChoiceThenAsksToPayOffline() {
        signIn("13800000001");
        PhysicalStoreActivity store = launch(PhysicalStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhysicalStoreActivity.class).putExtra("status", "1"));
        waitUntil("package", () -> "实体店合作套餐".contentEquals(store.tvGoodsName.getText()));
        assertEquals("9800.00|13800000001", store.tvTotalPrices.getText() + "|" + store.tvZh.getText());
        click(store.btnLjkt);
        waitForToast("请优先阅读并同意合作协议");
        store.boxXy.setChecked(true);
        click(store.btnLjkt);
        waitForToast("请选择支付方式");
        click(store.lineWxPay);
        click(store.btnLjkt);
        // Paying offline only shows a toast and creates no order.
        waitForToast("请线下支付");
        assertEquals(0, server.store.list("orders").size());
    }

    @Test
    public void todaysEarningsFollowThePickedDay() {
        signIn("13800000001");
        TodayProtifActivity today = launch(TodayProtifActivity.class);
        LocalDate now = LocalDate.now();
        // The first date is built without zero padding, for example 2025-1-5, while a picked date
        // shows as 2025-01-05.
        assertEquals(now.getYear() + "-" + now.getMonthValue() + "-" + now.getDayOfMonth(), today.tvTime.getText().toString());
        waitUntil("nothing today", () -> "0.00".contentEquals(today.tvPrices.getText()));
        click(today.tvTime);
        // The columns are year, month and day.
        pick(2025, 1, 5);
        assertEquals("2025-01-05", today.tvTime.getText().toString());
        waitUntil("that day", () -> rows(today.recyclerView, R.id.tv_prices).equals(List.of("+59.97", "+199.90")));
        // 259.87 is 59.97 plus 199.90, the two rows listed newest first.
        assertEquals("259.87", today.tvPrices.getText().toString());
        assertEquals(List.of("赵小姐", "陈小姐"), rows(today.recyclerView, R.id.tv_nick_name));

        // The real handler is kept so the route can be restored after the failing refresh.
        ApiServer.Handler real = server.handler("home/hong/shouyi");
        server.route("home/hong/shouyi", call -> {
            throw new ApiServer.Fail("服务繁忙");
        });
        today.refreshLayout.autoRefresh();
        waitForToast("服务繁忙");
        // A failed refresh must clear the rows instead of leaving the previous day's list.
        waitUntil("no stale rows after the refresh", () -> rows(today.recyclerView, R.id.tv_prices).isEmpty());
        server.route("home/hong/shouyi", real);
        today.refreshLayout.autoRefresh();
        waitUntil("that day again", () -> rows(today.recyclerView, R.id.tv_prices).size() == 2);
        server.route("home/hong/shouyi", call -> {
            throw new ApiServer.Fail("服务繁忙");
        });
        click(today.tvTime);
        pick(2025, 1, 6);
        // A failed load for a newly picked day must also clear the old rows.
        waitUntil("no stale rows after the new day", () -> rows(today.recyclerView, R.id.tv_prices).isEmpty());
        click(today.tvTime);
        // Picking a date in next year must be held back to today or earlier.
        pick(now.getYear() + 1, 1, 1);
        assertFalse("no day after today", LocalDate.parse(today.tvTime.getText()).isAfter(now));
    }

    @Test
    public void monthlyEarningsFollowThePickedMonth() {
        signIn("13800000001");
        MonthProtifActivity month = launch(MonthProtifActivity.class);
        waitUntil("nothing this month", () -> "0.00".contentEquals(month.tvPrices.getText()));
        click(month.tvTime);
        pick(2025, 2);
        assertEquals("2025-02", month.tvTime.getText().toString());
        // February 2025 has a single earning of 49.80.
        waitUntil("that month", () -> rows(month.recyclerView, R.id.tv_desc).equals(List.of("一级会员开通会员")));
        assertEquals("49.80", month.tvPrices.getText().toString());
        click(month.tvTime);
        pick(LocalDate.now().getYear() + 1, 1);
        // A month in next year must be held back to the current month at most.
        assertFalse("no month after this one", YearMonth.parse(month.tvTime.getText()).isAfter(YearMonth.now()));
    }

    @Test
    public void withdrawalShowsTheHistoryChecksEachFieldAndRefusesMoreThanWithdrawable() {
        signIn("13800000001");
        CashWithdrawalActivity cash = launch(CashWithdrawalActivity.class);
        waitUntil("history", () -> rows(cash.recyclerView, R.id.tv_title).equals(List.of("已到账")));
        // Before withdrawing, 209.67 is withdrawable and the history holds one settled 100.00.
        assertEquals("209.67|100.00", cash.tvDtx.getText() + "|" + rows(cash.recyclerView, R.id.tv_num).get(0));
        click(cash.btnTx);
        StartWithDrawalActivity draw = launch(StartWithDrawalActivity.class, started(StartWithDrawalActivity.class));
        waitUntil("limit", () -> "可提现额度(手续费5%  可提现余额:209.67)".contentEquals(draw.tvTxEd.getText()));

        click(draw.btnTx);
        waitForToast("请输入支付宝账户");
        type(draw.edAliZh, "zhang@example.com");
        click(draw.btnTx);
        waitForToast("请输入支付所认证的姓名");
        type(draw.edAliName, "张三");
        click(draw.btnTx);
        waitForToast("请输入提现金额");
        // 300 is more than 209.67, so the withdrawal is refused with a toast.
        type(draw.edTxmoney, "300");
        click(draw.btnTx);
        waitForToast("可提现余额不足");
        // The withdraw-all control fills in the whole balance of 209.67.
        click(draw.tvAllTx);
        assertEquals("209.67", draw.edTxmoney.getText().toString());
        click(draw.btnTx);
        // The second stored withdrawal is the new one, next to the settled one from the history.
        waitUntil("the withdrawal", () -> server.store.list("withdrawals").size() == 2);

        CashWithdrawalActivity after = launch(CashWithdrawalActivity.class);
        waitUntil("new history", () -> rows(after.recyclerView, R.id.tv_title).equals(List.of("审核中", "已到账")));
        // The new request is listed first, under review, and the balance drops to 0.00.
        assertEquals("0.00|209.67", after.tvDtx.getText() + "|" + rows(after.recyclerView, R.id.tv_num).get(0));
    }

    /** An earning of the member, from member 201, made now. */
    private void earn(String member, String price) {
        JsonObject e = new JsonObject();
        e.addProperty("member", member);
        e.addProperty("from", "201");
        e.addProperty("price", price);
        e.addProperty("desc", "今日收益");
        // The time is stamped now in yyyy-MM-dd HH:mm, so the entry counts as today and this
        // month.
        e.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        server.store.list("earnings").add(e);
    }

    /** Clicks the view and checks it opened this screen; gives the Intent. */
    private static Intent opens(View view, Class<? extends Activity> screen) {
        click(view);
        return started(screen);
    }

    private static Intent started(Class<? extends Activity> screen) {
        // The class name of the next started Intent is compared, so the check fails if another
        // screen was started first.
        Intent intent = waitForStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the type pop from the title bar and taps a choice. */
    private static void choose(View anchor, String choice) {
        click(anchor);
        // The pop-up comes from the application's latest PopupWindow, so it must be read right
        // after the click that opened it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(findText(pop.getContentView(), choice));
    }

    /** Turns the latest picker's columns to these values, in order, and confirms. */
    private static void pick(int... values) {
        // Columns are filled in the order they appear in the dialog. For example, pick(2025, 1, 5)
        // sets year, month and day. Extra columns keep their values, and more values than columns
        // throws.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        collect(root, columns);
        for (int i = 0; i < values.length; i++) columns.get(i).setValue(values[i]);
        clickInDialog("确定");
    }

    private static void collect(View view, List<NumberPicker> found) {
        // NumberPicker is itself a ViewGroup, so matching it first keeps the walk out of its inner
        // views. The walk is depth-first, in layout order.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The text of this view in each row on screen. */
    private static List<String> rows(RecyclerView list, int id) {
        // Only rows laid out as child views are read, not the whole adapter. Rows without this id
        // are skipped, so the list can be shorter than the child count.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
