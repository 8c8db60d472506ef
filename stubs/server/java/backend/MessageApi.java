// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages tab's figures of the signed-in member and the members behind each: 粉丝 (type 2,
 * who follows the member), 喜欢 (type 1, each like or heart on the member's posts and each like on
 * the member's photos), 评价 (type 0, each comment on the member's posts) and 看过我 (type 3, who
 * viewed the member's profile). The member's own likes, comments and visits are left out. Rows are
 * the other member and when, newest first (likes keep no time, so theirs is empty); pages are
 * Call.PAGE_SIZE long, counted from 0.
 */
final class MessageApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/dongtai/member_love_num", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject reply = new JsonObject();
            reply.addProperty("fans_num", rows(store, me, "2").size());
            reply.addProperty("love_num", rows(store, me, "1").size());
            reply.addProperty("pingjia_num", rows(store, me, "0").size());
            reply.addProperty("look_me", rows(store, me, "3").size());
            return reply;
        });

        server.route("home/dongtai/member_love", call -> {
            String me = call.member().get("id").getAsString();
            List<String[]> rows = rows(store, me, call.need("type", "缺少type"));
            JsonArray list = new JsonArray();
            for (String[] row : call.page(rows)) {
                JsonObject m = store.member(row[0]);
                JsonObject item = new JsonObject();
                item.addProperty("id", row[0]);
                item.add("nickname", m.get("nickname"));
                item.add("image", m.get("image"));
                item.addProperty("createtime", row[1]);
                item.addProperty("is_vip", m.has("is_vip") && m.get("is_vip").getAsBoolean());
                JsonObject identity = null;
                for (JsonObject c : store.all("certifications", "member", row[0])) {
                    if ("identity".equals(c.get("kind").getAsString())) identity = c;
                }
                item.addProperty("identity", identity != null && "1".equals(identity.get("status").getAsString()));
                list.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
    }

    /** The rows of one figure as {member id, time}, newest first. */
    private static List<String[]> rows(Store store, String me, String type) {
        List<String[]> rows = new ArrayList<>();
        switch (type) {
            case "2":
                for (JsonObject f : store.all("follows", "to", me)) rows.add(row(f.get("from"), f.get("time")));
                break;
            case "1":
                for (JsonObject post : store.all("posts", "member", me)) {
                    for (JsonElement id : post.getAsJsonArray("zans")) rows.add(row(id, null));
                    for (JsonElement id : post.getAsJsonArray("loves")) rows.add(row(id, null));
                }
                for (JsonObject photo : store.all("photos", "member", me)) {
                    for (JsonElement id : photo.getAsJsonArray("zans")) rows.add(row(id, null));
                }
                break;
            case "0":
                for (JsonObject post : store.all("posts", "member", me)) {
                    for (JsonElement c : post.getAsJsonArray("comments")) {
                        rows.add(row(c.getAsJsonObject().get("member"), c.getAsJsonObject().get("time")));
                    }
                }
                break;
            case "3":
                for (JsonObject v : store.all("visits", "to", me)) rows.add(row(v.get("from"), v.get("time")));
                break;
            default:
                throw new ApiServer.Fail("类型错误");
        }
        rows.removeIf(r -> r[0].equals(me) || store.member(r[0]) == null);
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((String[] r) -> r[1]).reversed());
        return rows;
    }

    private static String[] row(JsonElement member, JsonElement time) {
        return new String[]{member.getAsString(), time == null || time.isJsonNull() ? "" : time.getAsString()};
    }
}
