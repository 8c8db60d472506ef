/*
 * Tests the wallet, recharge, order list and marriage-agency purchase screens against the test
 * server. Recharges create orders that stay unpaid, because no payment app is installed in the
 * test. `PayApi.pay` marks an order as paid on the server side, and relaunched screens then show
 * the credit. The helpers `lastOrder` and `rows` read the newest stored order and the on-screen
 * texts of a list.
 */
package com.example.marry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ApiServer;
import backend.PayApi;

import com.example.marry.AppTestBase;
import com.example.marry.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsBalancesAndFiltersByTab() {
        signIn("13800000001");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        // The balance of 500 matches the records: income +520 and two spends of −10 give 520 − 20
        // = 500.
        waitUntil("balance", () -> "500".contentEquals(wallet.tvGlad.getText()));
        assertEquals("0", wallet.tvGiveGlad.getText().toString());
        assertEquals(3, rows(wallet.recyclerView, R.id.tv_prices).size());

        click(findText(wallet.getWindow().getDecorView(), "收入"));
        waitUntil("income", () -> rows(wallet.recyclerView, R.id.tv_prices).equals(List.of("+520")));
        click(findText(wallet.getWindow().getDecorView(), "支出"));
        waitUntil("spending", () -> rows(wallet.recyclerView, R.id.tv_prices).equals(List.of("-10", "-10")));
        click(findText(wallet.getWindow().getDecorView(), "全部"));
        waitUntil("all", () -> rows(wallet.recyclerView, R.id.tv_prices).size() == 3);

        click(wallet.btnRechage);
        // The recharge intent carries the current balance as the "num" extra.
        assertEquals("500", waitForStarted().getStringExtra("num"));
    }

    @Test
    public void rechargeMakesAnUnpaidOrderAndStopsAtThePaymentApp() {
        signIn("13800000001");
        RechageActivity rechage = rechageScreen();
        assertEquals(List.of("60", "300", "980"), rows(rechage.recyclerView, R.id.tv_xb_num));

        // Picks the second package. The order that follows is expected to have item "2" and price
        // "30".
        click(rechage.recyclerView.getChildAt(1));
        click(rechage.btnRechage);
        // The order is created before the payment app is looked for, so a missing Alipay still
        // leaves an order behind.
        waitForToast("请先安装支付宝在执行此操作");
        JsonObject order = lastOrder();
        assertEquals("CZ", order.get("type").getAsString());
        assertEquals("2", order.get("item").getAsString());
        assertEquals("30", order.get("price").getAsString());
        assertEquals("alipay", order.get("pay_type").getAsString());

        // Tapping the WeChat row checks its box and unchecks Alipay.
        click(rechage.lineWxPay);
        assertTrue(rechage.boxWxPay.isChecked() && !rechage.boxZfbPay.isChecked());
        click(rechage.btnRechage);
        waitUntil("WeChat order", () -> "wxpay".equals(lastOrder().get("pay_type").getAsString()));
        // Two attempts make two orders, both unpaid, and the balance stays at 500.
        assertEquals(2, server.store.list("orders").size());
        for (JsonElement o : server.store.list("orders")) {
            assertEquals("未支付", o.getAsJsonObject().get("status").getAsString());
        }
        assertEquals(500, server.store.member("101").get("glad").getAsInt());
    }

    @Test
    public void myOrdersListTheRechargeAndItsPayment() {
        signIn("13800000001");
        RechageActivity rechage = rechageScreen();
        click(rechage.btnRechage);
        waitForToast("请先安装支付宝在执行此操作");

        MyOrderActivity orders = launch(MyOrderActivity.class);
        waitUntil("order", () -> rows(orders.recyclerView, R.id.tv_title).equals(List.of("充值60喜币（未支付）")));
        // The default first package, 60 coins, is listed with price "6".
        assertEquals("6", rows(orders.recyclerView, R.id.tv_prices).get(0));

        // Pays the order straight in the store. The screens are relaunched so they load fresh
        // data.
        PayApi.pay(server.store, lastOrder().get("id").getAsString());
        MyOrderActivity paid = launch(MyOrderActivity.class);
        waitUntil("paid order", () -> rows(paid.recyclerView, R.id.tv_title).equals(List.of("充值60喜币（已支付）")));
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        // 500 + 60 = 560 once the paid recharge is credited.
        waitUntil("credited", () -> "560".contentEquals(wallet.tvGlad.getText()));
        // The new +60 record is expected at the top of the list.
        assertEquals("+60", rows(wallet.recyclerView, R.id.tv_prices).get(0));
    }

    @Test
    public void marriageAgencyPackageNeedsTheAgreementAndStaysUnpaid() {
        signIn("13800000002");
        OpeningAmarriageReferenceActivity buy = launch(OpeningAmarriageReferenceActivity.class);
        waitUntil("package", () -> "婚介合伙人".contentEquals(buy.tvTitle.getText()));
        assertEquals("¥ 1999.00", buy.tvTotalPrices.getText().toString());

        click(buy.btnBuy);
        waitForToast("请优先阅读并同意婚介协议");
        // Without the agreement box checked, no order is made.
        assertEquals(0, server.store.list("orders").size());

        buy.box.setChecked(true);
        click(buy.btnBuy);
        waitForToast("请先安装支付宝在执行此操作");
        JsonObject order = lastOrder();
        assertEquals("HN", order.get("type").getAsString());
        assertEquals("1999.00", order.get("price").getAsString());
        assertEquals("未支付", order.get("status").getAsString());
        // Member 102's status stays "0" because the package order was never paid.
        assertEquals("0", server.store.member("102").get("status").getAsString());
    }

    /** Buying before the package has loaded (here its request fails) does nothing. */
    @Test
    public void buyingWithoutThePackageDoesNothing() {
        signIn("13800000002");
        // Every package request fails, so the screen never receives a package to buy.
        server.route("home/common/redmprice", call -> {
            throw new ApiServer.Fail("网络繁忙");
        });
        OpeningAmarriageReferenceActivity buy = launch(OpeningAmarriageReferenceActivity.class);
        waitForToast("网络繁忙");
        buy.box.setChecked(true);
        click(buy.btnBuy);
        // Even with the agreement checked, buying with no package loaded creates no order.
        assertEquals(0, server.store.list("orders").size());
    }

    /** The recharge screen as the wallet's 充值 button opens it. */
    private RechageActivity rechageScreen() {
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        waitUntil("balance", () -> "500".contentEquals(wallet.tvGlad.getText()));
        click(wallet.btnRechage);
        // Launched from the intent the wallet started, so the balance extra arrives as "500".
        RechageActivity rechage = launch(RechageActivity.class, waitForStarted());
        waitUntil("packages", () -> rechage.recyclerView.getChildCount() == 3);
        assertEquals("500", rechage.tvXbNum.getText().toString());
        return rechage;
    }

    private JsonObject lastOrder() {
        int size = server.store.list("orders").size();
        // Returns the last stored order, or an empty object when there are none.
        return size == 0 ? new JsonObject() : server.store.list("orders").get(size - 1).getAsJsonObject();
    }

    /** The text of this view in each row on screen. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
