// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * VIP plans, the pay settings and orders. An order is made unpaid; nothing but a test's own call to
 * {@link #pay} marks it paid (the payment apps are not installed on this host).
 */
public final class PayApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/common/card", call -> store.list("vip_cards"));

        server.route("home/common/about_xsms", call -> store.data.get("about"));

        server.route("home/order/make_order_all", call -> {
            JsonObject member = call.member();
            JsonObject order = new JsonObject();
            String no = "NO" + store.nextId();
            order.addProperty("id", no);
            order.addProperty("member", member.get("id").getAsString());
            order.addProperty("type", call.need("type", "缺少订单类型"));
            order.addProperty("item", call.get("id"));
            order.addProperty("num", call.get("num"));
            order.addProperty("pay_type", call.need("pay_type", "请选择支付方式"));
            order.addProperty("price", call.need("price", "缺少金额"));
            order.addProperty("status", "未支付");
            order.addProperty("desc", describe(store, order));
            order.addProperty("create_time", Store.now());
            store.list("orders").add(order);
            // Neither payment string carries a real signature (the WeChat "sign" is the fixed
            // "unsigned"). Real Alipay and WeChat Pay app orders are signed with the merchant's
            // key, and their apps refuse them without it. Here an order becomes paid only through
            // pay.
            JsonObject reply = new JsonObject();
            reply.addProperty("alipayinfo", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no
                    + "&total_amount=" + order.get("price").getAsString());
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WX_APP_ID");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", "wx" + no);
            wx.addProperty("noncestr", Long.toHexString(no.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "unsigned");
            reply.add("wxpayinfo", wx);
            return reply;
        });
    }

    private static String describe(Store store, JsonObject order) {
        String type = order.get("type").getAsString();
        JsonObject card = "HY".equals(type) ? store.find("vip_cards", "id", String.valueOf(order.get("item").getAsString())) : null;
        switch (type) {
            case "HY": return "开通" + (card == null ? "会员" : card.get("title").getAsString());
            case "QX": return "人工牵线";
            case "HN": return "开通婚介";
            case "SH": return "实体店合作";
            case "CZ": return "充值" + WalletApi.gladPackage(store, order).get("num").getAsString() + "喜币";
            default: return "充值喜币";
        }
    }

    /** Marks the order paid and gives what it bought (the step the payment providers would trigger). */
    public static void pay(Store store, String orderId) {
        JsonObject order = store.find("orders", "id", orderId);
        order.addProperty("status", "已支付");
        JsonObject member = store.member(order.get("member").getAsString());
        switch (order.get("type").getAsString()) {
            case "HY":
                member.addProperty("is_vip", true);
                member.addProperty("over_time", LocalDate.now().plusYears(1).toString());
                break;
            case "HN":
                member.addProperty("status", "1");
                member.addProperty("status_name", "红娘");
                break;
            case "CZ":
                String num = WalletApi.gladPackage(store, order).get("num").getAsString();
                member.addProperty("glad", WalletApi.balance(member, "glad") + Long.parseLong(num));
                JsonObject record = new JsonObject();
                record.addProperty("member", member.get("id").getAsString());
                record.addProperty("desc", "充值喜币");
                record.addProperty("price", "+" + num);
                record.addProperty("type", "income");
                record.addProperty("time", Store.now());
                store.list("wallet").add(record);
                break;
            default:
                break;
        }
    }
}
