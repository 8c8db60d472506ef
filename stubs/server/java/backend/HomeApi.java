// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab and search: the recommendations and their batch follow, the version check, the two
 * member feeds (邂逅: the members of the other sex, or every other member for one without a sex;
 * 同城: those of them working in the member's city), liking a member's photo, the gifts and giving
 * one, and the category, condition and exact searches. Lists are paged 10 a page from page 0.
 * A gift sent is kept as {from, to, gift, num, time} in "gift_records".
 */
final class HomeApi {


    /** Condition-search fields compared as they are, with the member's field each one reads. */
    private static final String[][] CONDITIONS = {{"shape", "shape"}, {"education", "education"},
            {"income", "income"}, {"occupation", "occupation"}, {"house", "house"}, {"car", "car"},
            {"marriage", "marriage_type"}, {"child", "has_child"}};

    /** Star signs as the search screen names them, from January's first days to December's last. */
    private static final String[] SIGNS = {"魔蝎座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔蝎座"};
    /** The day of each month on which the next sign begins. */
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static void register(ApiServer server) {
        Store store = server.store;

        // Up to 9 members the member does not follow yet.
        server.route("home/index/is_tan", call -> {
            JsonObject me = call.member();
            JsonArray list = new JsonArray();
            for (JsonObject m : others(store, me)) {
                if (list.size() < 9 && ProfileApi.follow(store, id(me), id(m)) == null) {
                    JsonObject item = new JsonObject();
                    item.add("id", m.get("id"));
                    item.addProperty("image", text(m, "image"));
                    list.add(item);
                }
            }
            return Store.listOf(list);
        });

        // Follows each member of the list who is not followed yet.
        server.route("home/index/is_one_follow", call -> {
            String me = id(call.member());
            for (String to : call.need("to_id_arr", "请选择要关注的用户").split(",")) {
                if (!to.equals(me) && store.member(to) != null && ProfileApi.follow(store, me, to) == null) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("from", me);
                    follow.addProperty("to", to);
                    follow.addProperty("time", Store.now());
                    store.list("follows").add(follow);
                }
            }
            call.say("关注成功");
            return null;
        });

        // The version held for the platform; ischange when the app's differs from it.
        server.route("home/common/banbenischange", call -> {
            JsonObject version = store.find("versions", "type", call.need("type", "缺少type"));
            JsonObject reply = new JsonObject();
            reply.addProperty("ischange", version != null && !text(version, "banben").equals(call.get("banben")));
            if (version != null) {
                reply.add("content", version.get("content"));
                reply.add("apkUrlPath", version.get("apkUrlPath"));
            }
            return reply;
        });

        server.route("home/index/memberlist", call -> feed(store, call, others(store, call.member())));

        server.route("home/index/city_memberlist", call -> {
            JsonObject me = call.member();
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject m : others(store, me)) {
                if (sameCity(me, m)) near.add(m);
            }
            return feed(store, call, near);
        });

        // Likes or unlikes a member's photo; status is the new state.
        server.route("home/index/member_image_zan", call -> {
            String me = id(call.member());
            JsonObject photo = store.find("photos", "id", call.need("member_image_id", "缺少member_image_id"));
            if (photo == null) throw new ApiServer.Fail("该照片不存在");
            JsonArray zans = photo.getAsJsonArray("zans");
            boolean liked = !MemberApi.toggle(zans, me);
            call.say(liked ? "已取消点赞" : "点赞成功");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", !liked);
            return reply;
        });

        server.route("home/common/gift", call -> store.list("gifts"));

        // Moves price * num 喜币 from the giver's balance to the receiver's given 喜币.
        server.route("home/index/give_gift", call -> {
            JsonObject me = call.member();
            JsonObject to = store.member(call.need("to_mid", "缺少to_mid"));
            if (to == null) throw new ApiServer.Fail("该用户不存在");
            if (id(to).equals(id(me))) throw new ApiServer.Fail("不能给自己赠送礼物");
            JsonObject gift = store.find("gifts", "id", call.need("gift_id", "请选择要赠送的礼物"));
            if (gift == null) throw new ApiServer.Fail("该礼物不存在");
            int num = Integer.parseInt(call.need("num", "请输入赠送数量"));
            if (num <= 0) throw new ApiServer.Fail("赠送数量不能为0");
            long cost = Long.parseLong(text(gift, "price")) * num;
            long glad = WalletApi.balance(me, "glad");
            if (glad < cost) throw new ApiServer.Fail("喜币余额不足");
            me.addProperty("glad", glad - cost);
            to.addProperty("give_glad", WalletApi.balance(to, "give_glad") + cost);
            JsonObject record = new JsonObject();
            record.addProperty("from", id(me));
            record.addProperty("to", id(to));
            record.add("gift", gift.get("id"));
            record.addProperty("num", num);
            record.addProperty("time", Store.now());
            store.list("gift_records").add(record);
            String what = text(gift, "name") + (num > 1 ? "x" + num : "");
            wallet(store, me, "赠送礼物 " + what, "-" + cost, "spending");
            wallet(store, to, "收到礼物 " + what, "+" + cost, "income");
            call.say("赠送成功");
            return null;
        });

        // Types: love (not followed yet), vip, meili (followed, most followers first), renzhen (a
        // passed certification), city (working in the member's city), bfm (owns a house and a car).
        server.route("home/index/gongge_seach", call -> {
            JsonObject me = call.member();
            String type = call.need("type", "缺少type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : others(store, me)) {
                if (inCategory(store, me, m, type)) found.add(m);
            }
            if ("meili".equals(type)) {
                found.sort(Comparator.comparingInt((JsonObject m) -> store.all("follows", "to", id(m)).size()).reversed());
            }
            return results(store, call.page(found));
        });

        // The conditions come as the screen shows them; "不限" or none leaves a field open.
        server.route("home/index/tiaojian_seach", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : others(store, call.member())) {
                if (meets(m, call)) found.add(m);
            }
            return results(store, call.page(found));
        });

        // By member ID or phone number.
        server.route("home/index/jingz_seach", call -> {
            call.member();
            String key = call.need("keywords", "请输入用户ID或手机号").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (key.equals(text(m, "id")) || key.equals(text(m, "phone"))) found.add(m);
            }
            return results(store, call.page(found));
        });
    }

    /** The members the member's lists show: of the other sex, or all others for one without a sex. */
    private static List<JsonObject> others(Store store, JsonObject me) {
        String sex = text(me, "sex");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!id(m).equals(id(me)) && (sex.isEmpty() || !text(m, "sex").isEmpty() && !text(m, "sex").equals(sex))) {
                found.add(m);
            }
        }
        return found;
    }

    /** A page of feed rows: the member, the follow state and the member's latest photo with its likes. */
    private static JsonObject feed(Store store, Call call, List<JsonObject> members) {
        String me = id(call.member());
        JsonArray list = new JsonArray();
        for (JsonObject m : call.page(members)) {
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.add("user_id", m.get("id"));
            row.addProperty("nickname", text(m, "nickname"));
            row.addProperty("image", text(m, "image"));
            row.add("infoarr", MemberApi.profile(store, m).get("infoarr"));
            row.addProperty("is_guanzhu", ProfileApi.follow(store, me, id(m)) != null);
            JsonObject photo = latestPhoto(store, id(m));
            if (photo == null) {
                row.addProperty("member_image", text(m, "image"));
            } else {
                JsonArray zans = photo.getAsJsonArray("zans");
                row.add("member_image", photo.get("image"));
                row.add("member_image_id", photo.get("id"));
                row.add("member_image_title", photo.get("title"));
                row.addProperty("member_image_zan", MemberApi.contains(zans, me));
                row.addProperty("zan_num", zans.size());
            }
            list.add(row);
        }
        return Store.listOf(list);
    }

    /** The member's newest approved photo, or null. */
    private static JsonObject latestPhoto(Store store, String member) {
        JsonObject latest = null;
        for (JsonObject photo : store.all("photos", "member", member)) {
            boolean approved = !photo.has("status") || "1".equals(photo.get("status").getAsString());
            if (approved && (latest == null || text(photo, "createtime").compareTo(text(latest, "createtime")) >= 0)) {
                latest = photo;
            }
        }
        return latest;
    }

    /** A page of search rows. */
    private static JsonObject results(Store store, List<JsonObject> members) {
        JsonArray list = new JsonArray();
        for (JsonObject m : members) {
            JsonObject row = new JsonObject();
            row.add("id", m.get("id"));
            row.addProperty("nickname", text(m, "nickname"));
            row.addProperty("image", text(m, "image"));
            row.add("infoarr", MemberApi.profile(store, m).get("infoarr"));
            list.add(row);
        }
        return Store.listOf(list);
    }

    private static boolean inCategory(Store store, JsonObject me, JsonObject m, String type) {
        switch (type) {
            case "love":
                return ProfileApi.follow(store, id(me), id(m)) == null;
            case "vip":
                return m.has("is_vip") && m.get("is_vip").getAsBoolean();
            case "meili":
                return !store.all("follows", "to", id(m)).isEmpty();
            case "renzhen":
                for (JsonObject c : store.all("certifications", "member", id(m))) {
                    if ("1".equals(text(c, "status"))) return true;
                }
                return false;
            case "city":
                return sameCity(me, m);
            case "bfm":
                return text(m, "house").startsWith("已购房") && (text(m, "car").equals("已购车") || text(m, "car").equals("已买车"));
            default:
                throw new ApiServer.Fail("没有该分类");
        }
    }

    private static boolean meets(JsonObject m, Call call) {
        for (String[] c : CONDITIONS) {
            if (open(call.get(c[0])) && !call.get(c[0]).equals(text(m, c[1]))) return false;
        }
        if (open(call.get("address")) && !city(call.get("address")).equals(city(text(m, "work_address")))) return false;
        if (open(call.get("native_place")) && !city(call.get("native_place")).equals(city(text(m, "native_place")))) return false;
        LocalDate birthday = text(m, "brothday").isEmpty() ? null : LocalDate.parse(text(m, "brothday"));
        if (open(call.get("year")) && (birthday == null
                || !within(Period.between(birthday, LocalDate.now()).getYears(), call.get("year")))) return false;
        if (open(call.get("height")) && (text(m, "height").isEmpty()
                || !within(Integer.parseInt(text(m, "height")), call.get("height")))) return false;
        if (open(call.get("xingzuo")) && (birthday == null || !call.get("xingzuo").equals(
                SIGNS[birthday.getDayOfMonth() < SIGN_STARTS[birthday.getMonthValue() - 1]
                        ? birthday.getMonthValue() - 1 : birthday.getMonthValue()]))) return false;
        return true;
    }

    /** Whether a condition is set (not empty, not "不限"). */
    private static boolean open(String condition) {
        return condition != null && !condition.isEmpty() && !"不限".equals(condition);
    }

    /** Whether the value is in a range as the pickers write it: "18-20岁", "150cm -160cm", "60岁以上". */
    private static boolean within(int value, String range) {
        String[] bounds = range.replaceAll("[^0-9-]", "").split("-");
        return value >= Integer.parseInt(bounds[0]) && (bounds.length < 2 || value <= Integer.parseInt(bounds[1]));
    }

    private static boolean sameCity(JsonObject me, JsonObject m) {
        String city = city(text(me, "work_address"));
        return !city.isEmpty() && city.equals(city(text(m, "work_address")));
    }

    /** The city of an address: "北京市", or the second part of "广东省-深圳市-南山区". */
    private static String city(String address) {
        String[] parts = address.split("-");
        return parts.length > 1 ? parts[1] : parts[0];
    }

    private static void wallet(Store store, JsonObject member, String desc, String price, String type) {
        JsonObject record = new JsonObject();
        record.addProperty("member", id(member));
        record.addProperty("desc", desc);
        record.addProperty("price", price);
        record.addProperty("type", type);
        record.addProperty("time", Store.now());
        store.list("wallet").add(record);
    }


    private static String id(JsonObject member) {
        return member.get("id").getAsString();
    }

    /** A field as text, "" when the object has none. */
    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
