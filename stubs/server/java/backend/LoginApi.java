// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonObject;

/** SMS codes, login (and sign-up by code) and the agreement texts. */
final class LoginApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/common/get_code", call -> {
            store.makeCode(call.need("phone", "请输入手机号"), call.need("event", "缺少event"));
            call.say("验证码已发送");
            return null;
        });

        server.route("home/login/dologin", call -> {
            String phone = call.need("phone", "请输入您的账号");
            JsonObject member = store.memberByPhone(phone);
            boolean isNew = false;
            if ("code".equals(call.get("type"))) {
                if (!store.takeCode(phone, "login", call.get("code"))) throw new ApiServer.Fail("验证码错误");
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("id", String.valueOf(store.nextId()));
                    member.addProperty("phone", phone);
                    member.addProperty("password", "");
                    member.addProperty("is_wanshan_status", "2");
                    store.list("members").add(member);
                    isNew = true;
                }
            } else if (member == null || !member.get("password").getAsString().equals(call.get("password"))
                    || call.get("password").isEmpty()) {
                throw new ApiServer.Fail("账号或密码错误");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("token", store.login(member));
            reply.addProperty("is_member_new", isNew);
            reply.addProperty("is_wanshan_status", member.get("is_wanshan_status").getAsString());
            call.say("登录成功");
            return reply;
        });

        server.route("home/common/xieyi", call -> {
            JsonObject agreement = store.find("agreements", "id", call.need("id", "缺少协议id"));
            if (agreement == null) throw new ApiServer.Fail("协议不存在");
            return agreement;
        });
    }
}
