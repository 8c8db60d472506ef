// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The matchmaking center: the member's earnings and withdrawals, the members they invited, the
 * service staff, the partner application and the earnings ranking, and the physical-store package.
 * Lists: "invites" {from, to, level 1|2, paid, time}; "earnings" {member, from, price, desc, time};
 * "withdrawals" {member, price_all, status_name 审核中/已到账/已拒绝, createtime, ...}; "partners"
 * {member, address, pay_type, level, name, number, phone, status 0 under review / 1 partner /
 * 2 refused}. Nothing here reviews an application: a test's own edit of the store does.
 */
final class MatchmakerApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(ApiServer server) {
        Store store = server.store;

        // The dashboard's figures; the marquee tells of the member's latest earnings.
        server.route("home/hong/hong_member_info", call -> {
            String me = id(call.member());
            LocalDate today = LocalDate.now();
            JsonObject reply = new JsonObject();
            reply.addProperty("tixian", money(withdrawable(store, me)));
            reply.addProperty("totalmoney", money(sum(store, me, e -> true)));
            reply.addProperty("today_shouyi", money(sum(store, me, e -> day(e).equals(today))));
            reply.addProperty("month_shouyi", money(sum(store, me, e -> day(e).withDayOfMonth(1).equals(today.withDayOfMonth(1)))));
            JsonArray text = new JsonArray();
            List<JsonObject> mine = store.all("earnings", "member", me);
            for (int i = mine.size() - 1; i >= 0 && text.size() < 5; i--) {
                JsonObject e = mine.get(i);
                text.add(e.get("time").getAsString() + " " + nickname(store, e) + " " + e.get("desc").getAsString() + " +" + e.get("price").getAsString());
            }
            reply.add("hhr_text", text);
            return reply;
        });

        // The members the member invited directly: type 0 all, 1 paid, 2 unpaid.
        server.route("home/hong/my_xiaji_one1", call -> {
            String type = call.get("type");
            return invited(store, id(call.member()), i -> i.get("level").getAsInt() == 1
                    && ("1".equals(type) ? i.get("paid").getAsBoolean() : !"2".equals(type) || !i.get("paid").getAsBoolean()));
        });

        // The member's whole team: type 0 all, 1 level one, 2 level two.
        server.route("home/hong/hong_team1", call -> {
            String type = call.get("type");
            return invited(store, id(call.member()), i -> !"1".equals(type) && !"2".equals(type)
                    || i.get("level").getAsString().equals(type));
        });

        server.route("home/hong/kefulist", call -> {
            call.member();
            return store.list("kefu");
        });

        // The agent and promotion prices of the address's province for the level (status).
        server.route("home/hhr/get_agent", call -> {
            String province = call.need("address", "请选择代理区域").split("-")[0];
            String level = call.need("status", "请选择代理等级");
            for (JsonElement e : store.list("agent_prices")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("province").getAsString().equals(province) && p.get("status").getAsString().equals(level)) {
                    JsonObject reply = new JsonObject();
                    reply.add("price", p.get("price"));
                    reply.add("tui_price", p.get("tui_price"));
                    return reply;
                }
            }
            throw new ApiServer.Fail("该地区暂未开放代理");
        });

        // Stores the application under review; a refused one may be sent again.
        server.route("home/hhr/addpartner", call -> {
            String me = id(call.member());
            JsonObject old = store.find("partners", "member", me);
            if (old != null && old.get("status").getAsInt() == 0) throw new ApiServer.Fail("合伙人资料正在审核,敬请等待");
            if (old != null && old.get("status").getAsInt() == 1) throw new ApiServer.Fail("您已经是合伙人");
            JsonObject a = new JsonObject();
            a.addProperty("member", me);
            a.addProperty("address", call.need("address", "请选择代理区域"));
            a.addProperty("pay_type", call.need("pay_type", "请选择支付方式"));
            a.addProperty("level", call.need("status", "请选择代理等级"));
            a.addProperty("name", call.need("name", "请输入您的姓名"));
            a.addProperty("number", call.need("number", "请输入您的身份证号"));
            a.addProperty("phone", call.need("phone", "请输入您的联系方式"));
            a.addProperty("status", 0);
            store.list("partners").remove(old);
            store.list("partners").add(a);
            call.say("提交成功,请等待审核");
            return null;
        });

        server.route("home/hhr/is_parter", call -> {
            JsonObject a = store.find("partners", "member", id(call.member()));
            if (a == null) throw new ApiServer.Fail("您还未申请合伙人,请先提交资料");
            JsonObject reply = new JsonObject();
            reply.add("status", a.get("status"));
            return reply;
        });

        // Members by their earnings: type 0 all time, 1 today, 2 this month; moneyall is the
        // member's own earnings in that time.
        server.route("home/hhr/newpaihang", call -> {
            String me = id(call.member());
            String type = call.get("type");
            LocalDate today = LocalDate.now();
            Predicate<JsonObject> when = "1".equals(type) ? e -> day(e).equals(today)
                    : "2".equals(type) ? e -> day(e).withDayOfMonth(1).equals(today.withDayOfMonth(1)) : e -> true;
            Map<String, BigDecimal> earned = new LinkedHashMap<>();
            Map<String, String> latest = new LinkedHashMap<>();
            for (JsonElement el : store.list("earnings")) {
                JsonObject e = el.getAsJsonObject();
                if (!when.test(e)) continue;
                earned.merge(e.get("member").getAsString(), new BigDecimal(e.get("price").getAsString()), BigDecimal::add);
                latest.merge(e.get("member").getAsString(), e.get("time").getAsString(), (a, b) -> a.compareTo(b) > 0 ? a : b);
            }
            List<String> ids = new ArrayList<>(earned.keySet());
            ids.sort((a, b) -> earned.get(b).compareTo(earned.get(a)));
            JsonArray list = new JsonArray();
            for (String id : call.page(ids)) {
                JsonObject m = store.member(id);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.add("user_id", m.get("id"));
                row.add("nickname", m.get("nickname"));
                row.add("image", m.get("image"));
                row.add("infoarr", MemberApi.profile(store, m).get("infoarr"));
                row.addProperty("price_count", money(earned.get(id)));
                row.addProperty("createtime", latest.get(id));
                row.add("is_vip", m.get("is_vip"));
                JsonObject identity = null;
                for (JsonObject c : store.all("certifications", "member", id)) {
                    if ("identity".equals(c.get("kind").getAsString())) identity = c;
                }
                row.addProperty("identity", identity != null && "1".equals(identity.get("status").getAsString()));
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("moneyall", money(earned.getOrDefault(me, BigDecimal.ZERO)));
            reply.add("list", list);
            return reply;
        });

        server.route("home/common/shop", call -> store.list("shops"));

        // Earnings of a day (times "yyyy-M-d") or a month (type "mouth", times "yyyy-M"), newest first.
        server.route("home/hong/shouyi", call -> {
            String me = id(call.member());
            String[] t = call.need("times", "请选择日期").split("-");
            boolean month = "mouth".equals(call.get("type"));
            LocalDate from = LocalDate.of(Integer.parseInt(t[0]), Integer.parseInt(t[1]), month ? 1 : Integer.parseInt(t[2]));
            LocalDate to = month ? from.plusMonths(1) : from.plusDays(1);
            Predicate<JsonObject> when = e -> !day(e).isBefore(from) && day(e).isBefore(to);
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = store.all("earnings", "member", me);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject e = mine.get(i);
                if (!when.test(e)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("nickname", nickname(store, e));
                row.add("price", e.get("price"));
                row.add("createtime", e.get("time"));
                row.add("desc", e.get("desc"));
                rows.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", money(sum(store, me, when)));
            reply.add("list", ApiServer.GSON.toJsonTree(call.page(rows)));
            return reply;
        });

        // The withdrawal fee, in percent.
        server.route("home/common/get_member_yue", call -> {
            call.member();
            JsonObject reply = new JsonObject();
            reply.add("tixian_sxf", store.data.get("withdraw_fee"));
            return reply;
        });

        server.route("home/hong/tixian_list", call -> {
            String me = id(call.member());
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = store.all("withdrawals", "member", me);
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(mine.get(i));
            JsonObject reply = new JsonObject();
            reply.addProperty("tixian", money(withdrawable(store, me)));
            reply.add("list", ApiServer.GSON.toJsonTree(call.page(rows)));
            return reply;
        });

        // A withdrawal to Alipay, waiting to be paid out; never more than is withdrawable. The
        // member is the token's ("mid" comes empty).
        server.route("home/h5/add_tixian", call -> {
            String me = id(call.member());
            String num = call.need("zhifubao_num", "请输入支付宝账户");
            String name = call.need("zhifubao_name", "请输入支付所认证的姓名");
            BigDecimal price;
            try {
                price = new BigDecimal(call.need("price", "请输入提现金额").trim());
            } catch (NumberFormatException e) {
                throw new ApiServer.Fail("请输入正确的提现金额");
            }
            if (price.signum() <= 0) throw new ApiServer.Fail("请输入正确的提现金额");
            if (price.compareTo(withdrawable(store, me)) > 0) throw new ApiServer.Fail("可提现余额不足");
            JsonObject w = new JsonObject();
            w.addProperty("member", me);
            w.addProperty("price_all", money(price));
            w.addProperty("zhifubao_num", num);
            w.addProperty("zhifubao_name", name);
            w.addProperty("type", call.get("type"));
            w.addProperty("price_type", call.get("price_type"));
            w.addProperty("status_name", "审核中");
            w.addProperty("createtime", LocalDateTime.now().format(TIME));
            store.list("withdrawals").add(w);
            call.say("提现申请已提交");
            return null;
        });
    }

    private static String id(JsonObject member) {
        return member.get("id").getAsString();
    }

    /** The invites of the member that pass the filter, as the invited members with the invite's time. */
    private static List<JsonObject> invited(Store store, String me, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : store.all("invites", "from", me)) {
            if (!filter.test(i)) continue;
            JsonObject m = store.member(i.get("to").getAsString());
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.add("nickname", m.get("nickname"));
            row.add("image", m.get("image"));
            row.add("phone", m.get("phone"));
            row.add("createtime", i.get("time"));
            row.add("is_vip", m.get("is_vip"));
            rows.add(row);
        }
        return rows;
    }

    private static LocalDate day(JsonObject earning) {
        return LocalDateTime.parse(earning.get("time").getAsString(), TIME).toLocalDate();
    }

    private static String nickname(Store store, JsonObject earning) {
        return store.member(earning.get("from").getAsString()).get("nickname").getAsString();
    }

    private static BigDecimal sum(Store store, String member, Predicate<JsonObject> filter) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject e : store.all("earnings", "member", member)) {
            if (filter.test(e)) total = total.add(new BigDecimal(e.get("price").getAsString()));
        }
        return total;
    }

    /** All the member's earnings less what was withdrawn or is waiting to be (refused ones aside). */
    static BigDecimal withdrawable(Store store, String member) {
        BigDecimal left = sum(store, member, e -> true);
        for (JsonObject w : store.all("withdrawals", "member", member)) {
            if (!"已拒绝".equals(w.get("status_name").getAsString())) left = left.subtract(new BigDecimal(w.get("price_all").getAsString()));
        }
        return left;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

}
