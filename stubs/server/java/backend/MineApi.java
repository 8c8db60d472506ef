// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

/**
 * The Mine tab: its good-news lines ("xibao"), the manual matchmaking packages ("qianxian"), the
 * member's full profile and mate criteria (one field at a time), the hobby tags ("aihao"), the
 * gifts received and sent (from "gift_records", joined with "gifts"), the activities, the
 * emotional classroom's articles and the member's matchmaker: the 红娘 who invited the member, else
 * the platform's ("redniang").
 */
final class MineApi {

    /** The member's own fields memberinfoall shows; all but sex and id can be edited. */
    private static final List<String> BASIC = Arrays.asList("nickname", "brothday", "height", "weight",
            "income", "work_address", "education", "marriage_type", "has_child", "want_child", "occupation",
            "native_place", "shape", "is_smoking", "is_drink", "house", "car", "married", "dubai", "aihao");

    /** The mate criteria, kept in the member's "zeoutiaojian" object. */
    private static final List<String> CONDITIONS = Arrays.asList("year", "height", "weight", "income",
            "marriage_type", "shape", "work_address", "native_place", "has_child", "want_child", "is_smoking",
            "is_drink", "education", "occupation");

    /** Units the pickers put after a value and the profile tags add again: stored without them. */
    private static final String[][] BASIC_UNITS = {{"height", "cm"}, {"weight", "kg"}};
    private static final String[][] CONDITION_UNITS = {{"year", "岁"}, {"height", "cm"}};

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/common/xibao/xibao", call -> store.list("xibao"));

        server.route("home/common/qianxian", call -> store.list("qianxian"));

        server.route("home/common/aihao", call -> store.list("aihao"));

        server.route("home/common/activity", call -> store.list("activities"));

        server.route("home/common/classroom", call -> store.list("classroom"));

        server.route("home/member/memberinfoall", call -> {
            JsonObject member = call.member();
            JsonObject info = new JsonObject();
            info.add("id", member.get("id"));
            info.add("image", member.get("image"));
            info.add("sex", member.get("sex"));
            for (String field : BASIC) {
                if (member.has(field)) info.add(field, member.get(field));
            }
            JsonObject reply = new JsonObject();
            reply.add("memberinfoall", info);
            reply.add("zeoutiaojian", member.has("zeoutiaojian") ? member.get("zeoutiaojian") : new JsonObject());
            return reply;
        });

        server.route("home/member/update_memberinfo", call -> {
            JsonObject member = call.member();
            String name = call.need("name", "缺少要修改的资料");
            if (!BASIC.contains(name)) throw new ApiServer.Fail("不能修改该资料");
            String val = value(call, name, BASIC_UNITS);
            if (name.equals("nickname") && val.trim().isEmpty()) throw new ApiServer.Fail("请输入您的昵称");
            if (name.equals("brothday")) {
                try {
                    LocalDate.parse(val);
                } catch (DateTimeParseException e) {
                    throw new ApiServer.Fail("生日格式不正确");
                }
            }
            member.addProperty(name, val);
            call.say("更新成功");
            return null;
        });

        server.route("home/member/update_conditioninfo", call -> {
            JsonObject member = call.member();
            String name = call.need("name", "缺少要修改的条件");
            if (!CONDITIONS.contains(name)) throw new ApiServer.Fail("不能修改该条件");
            if (!member.has("zeoutiaojian")) member.add("zeoutiaojian", new JsonObject());
            member.getAsJsonObject("zeoutiaojian").addProperty(name, value(call, name, CONDITION_UNITS));
            call.say("更新成功");
            return null;
        });

        // type 0: the gifts the member received, 1: those the member sent; newest first, each with
        // the other member's nickname.
        server.route("home/member/get_my_gift", call -> {
            String me = call.member().get("id").getAsString();
            boolean sent = "1".equals(call.get("type"));
            JsonArray list = new JsonArray();
            List<JsonObject> records = store.all("gift_records", sent ? "from" : "to", me);
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i);
                JsonObject gift = store.find("gifts", "id", record.get("gift").getAsString());
                JsonObject other = store.member(record.get(sent ? "to" : "from").getAsString());
                JsonObject row = new JsonObject();
                row.add("id", gift.get("id"));
                row.add("name", gift.get("name"));
                row.add("image", gift.get("image"));
                row.add("price", gift.get("price"));
                row.addProperty("num", record.get("num").getAsString());
                row.add("nickname", other.get("nickname"));
                row.add("createtime", record.get("time"));
                list.add(row);
            }
            return list;
        });

        server.route("home/member/myredniang", call -> {
            String me = call.member().get("id").getAsString();
            for (JsonObject invite : store.all("invites", "to", me)) {
                JsonObject inviter = store.member(invite.get("from").getAsString());
                if (invite.get("level").getAsInt() == 1 && inviter != null && !"0".equals(inviter.get("status").getAsString())) {
                    JsonObject hongniang = new JsonObject();
                    hongniang.add("name", inviter.get("nickname"));
                    hongniang.add("phone", inviter.get("phone"));
                    hongniang.add("image", inviter.get("image"));
                    return hongniang;
                }
            }
            return store.data.get("redniang");
        });
    }

    /** The "val" field (empty when missing), without the unit the picker put after it. */
    private static String value(Call call, String name, String[][] units) {
        String val = call.get("val") == null ? "" : call.get("val");
        for (String[] unit : units) {
            if (unit[0].equals(name) && val.endsWith(unit[1])) return val.substring(0, val.length() - unit[1].length());
        }
        return val;
    }
}
