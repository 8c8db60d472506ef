// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The settings screens: profile visibility, changing the phone, feedback, the blacklist and
 * deleting the account.
 */
final class SettingsApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/member/get_is_show", call -> {
            JsonObject member = call.member();
            JsonObject reply = new JsonObject();
            reply.addProperty("is_show", member.has("is_show") && member.get("is_show").getAsBoolean());
            return reply;
        });

        server.route("home/member/change_is_show", call -> {
            JsonObject member = call.member();
            member.addProperty("is_show", Boolean.parseBoolean(call.need("is_show", "缺少is_show")));
            call.say("设置成功");
            return null;
        });

        // The new phone gets its code with event "bang"; a phone another member uses is refused.
        server.route("home/member/change_phone", call -> {
            JsonObject member = call.member();
            String phone = call.need("phone", "请输入您要修改的号码");
            if (store.memberByPhone(phone) != null) throw new ApiServer.Fail("该手机号已被使用");
            if (!store.takeCode(phone, "bang", call.get("code"))) throw new ApiServer.Fail("验证码错误");
            member.addProperty("phone", phone);
            call.say("修改成功");
            return null;
        });

        server.route("home/member/feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("member", call.member().get("id").getAsString());
            feedback.addProperty("content", call.need("content", "请输入您的建议"));
            store.list("feedbacks").add(feedback);
            call.say("提交成功");
            return null;
        });

        // The members the caller blocked (home/index/member_black), as the blacklist's rows.
        server.route("home/member/blacklist", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject black : store.all("blacks", "from", call.member().get("id").getAsString())) {
                JsonObject other = store.member(black.get("to").getAsString());
                if (other == null) continue;
                JsonObject row = new JsonObject();
                row.add("user_id", other.get("id"));
                row.add("nickname", other.get("nickname"));
                row.add("image", other.get("image"));
                row.add("infoarr", MemberApi.profile(store, other).get("infoarr"));
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });

        server.route("home/member/delete_black", call -> {
            String me = call.member().get("id").getAsString();
            String other = call.need("to_mid", "缺少to_mid");
            store.list("blacks").remove(store.all("blacks", "from", me).stream()
                    .filter(b -> b.get("to").getAsString().equals(other)).findFirst()
                    .orElseThrow(() -> new ApiServer.Fail("该用户不在黑名单中")));
            call.say("移除成功");
            return null;
        });

        // Deletes the caller's account with a code (event "zhuxiao") sent to its own phone.
        server.route("home/member/member_delete", call -> {
            JsonObject member = call.member();
            String phone = call.need("phone", "请输入您的号码");
            if (!phone.equals(member.get("phone").getAsString())) throw new ApiServer.Fail("手机号不正确");
            if (!store.takeCode(phone, "zhuxiao", call.get("code"))) throw new ApiServer.Fail("验证码错误");
            store.list("members").remove(member);
            store.logout(member.get("id").getAsString());
            call.say("注销成功");
            return null;
        });
    }
}
