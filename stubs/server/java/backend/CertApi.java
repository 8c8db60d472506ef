// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonObject;

/**
 * The member's four certifications (identity, house, education, car). A submission is stored in
 * the "certifications" list as pending review (status "0") and replaces the member's earlier one of
 * that kind; nothing here reviews it: a test's own edit of the store sets status "1" (passed) or
 * refuses it ("2").
 */
final class CertApi {

    static void register(ApiServer server) {
        Store store = server.store;

        // Each kind the member has submitted, by its state; a kind never submitted is absent (null).
        server.route("home/member/my_renzheng", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject reply = new JsonObject();
            for (JsonObject c : store.all("certifications", "member", me)) {
                JsonObject shown = c.deepCopy();
                shown.remove("member");
                reply.add(c.get("kind").getAsString(), shown);
            }
            return reply;
        });

        server.route("home/member/add_identity", call -> {
            JsonObject c = submit(call, "identity");
            c.addProperty("name", call.need("name", "请输入您的姓名"));
            c.addProperty("id_number", call.need("id_number", "请输入您的身份证号"));
            c.addProperty("zheng_image", call.need("zheng_image", "请选择证件图片"));
            c.addProperty("fan_image", call.need("fan_image", "请选择证件图片"));
            return keep(store, c);
        });

        server.route("home/member/add_house", call -> {
            JsonObject c = submit(call, "house");
            c.addProperty("name", call.need("name", "请输入证件编号"));
            c.addProperty("image", call.need("image", "请选择证件图片"));
            return keep(store, c);
        });

        for (String kind : new String[]{"education", "car"}) {
            server.route("home/member/add_" + kind, call -> {
                JsonObject c = submit(call, kind);
                c.addProperty("number", call.need("number", "请输入证件编号"));
                c.addProperty("image", call.need("image", "请选择证件图片"));
                return keep(store, c);
            });
        }
    }

    /** A new pending submission of this kind by the signed-in member (not stored yet). */
    private static JsonObject submit(Call call, String kind) {
        JsonObject c = new JsonObject();
        c.addProperty("member", call.member().get("id").getAsString());
        c.addProperty("kind", kind);
        c.addProperty("status", "0");
        call.say("提交成功,等待审核");
        return c;
    }

    /** Stores the submission in place of the member's earlier one of the same kind. */
    private static Object keep(Store store, JsonObject c) {
        for (JsonObject old : store.all("certifications", "member", c.get("member").getAsString())) {
            if (old.get("kind").equals(c.get("kind"))) store.list("certifications").remove(old);
        }
        store.list("certifications").add(c);
        return null;
    }
}
