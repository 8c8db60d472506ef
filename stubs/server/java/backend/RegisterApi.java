// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonObject;

/** Sign-up steps (nickname, profile, avatar), the area tree, uploads and the password reset. */
final class RegisterApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/common/get_nickname", call -> store.list("nicknames"));

        server.route("home/common/get_area", call -> store.list("areas"));

        server.route("home/member/wanshan_info", call -> {
            JsonObject member = call.member();
            member.addProperty("nickname", call.need("nickname", "请输入您的昵称"));
            member.addProperty("sex", Integer.parseInt(call.need("sex", "请选择性别")));
            member.addProperty("brothday", call.need("brothday", "请选择你的出生日期"));
            member.addProperty("work_address", call.need("work_address", "请选择您的所在地"));
            member.addProperty("password", call.need("password", "请设置您的登录密码"));
            member.addProperty("is_wanshan_status", "1");
            return null;
        });

        server.route("home/upload/image", call -> {
            Multipart.Part file = call.file("file");
            if (file == null) throw new ApiServer.Fail("请选择图片");
            if (store.memberByToken(call.get("token")) == null) throw new ApiServer.Fail(401, "登录已失效,请重新登录");
            JsonObject data = new JsonObject();
            data.addProperty("image_url", store.saveFile(file.filename, file.data));
            call.say("上传成功");
            return data;
        });

        server.route("home/member/wanshan_image", call -> {
            JsonObject member = call.member();
            member.addProperty("image", call.need("image", "请上传头像"));
            member.addProperty("is_wanshan_status", "0");
            call.say("头像设置成功");
            return null;
        });

        server.route("home/common/forget_pwd", call -> {
            String phone = call.need("phone", "请输入手机号");
            JsonObject member = store.memberByPhone(phone);
            if (member == null) throw new ApiServer.Fail("该手机号未注册");
            if (!store.takeCode(phone, "forget", call.get("code"))) throw new ApiServer.Fail("验证码错误");
            member.addProperty("password", call.need("password", "请输入新密码"));
            store.logout(member.get("id").getAsString());
            call.say("密码修改成功");
            return null;
        });
    }
}
