// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;

/** The signed-in member's own profile; {@link #profile} is the member as every reply shows it. */
final class MemberApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/member/memberinfo", call -> {
            JsonObject member = call.member();
            JsonObject reply = new JsonObject();
            reply.add("memberinfo", profile(store, member));
            JsonArray images = new JsonArray();
            store.all("photos", "member", member.get("id").getAsString()).forEach(p -> images.add(p.get("image")));
            reply.add("images", images);
            return reply;
        });

        // Blocks a member; the blacklist screens list and lift these.
        server.route("home/index/member_black", call -> {
            String me = call.member().get("id").getAsString();
            String other = call.need("to_mid", "缺少to_mid");
            for (JsonObject b : store.all("blacks", "from", me)) {
                if (b.get("to").getAsString().equals(other)) {
                    call.say("已拉黑该用户");
                    return null;
                }
            }
            JsonObject black = new JsonObject();
            black.addProperty("from", me);
            black.addProperty("to", other);
            store.list("blacks").add(black);
            call.say("拉黑成功");
            return null;
        });

        // The IM token the in-process IM stand-in accepts: it names the member.
        server.route("home/rongyun/register", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("token", "rong:" + call.member().get("id").getAsString() + ":" + store.nextId());
            return reply;
        });
    }

    /** A copy of the member without the password, with its user_id, age, tags and counts worked out. */
    static JsonObject profile(Store store, JsonObject member) {
        JsonObject p = member.deepCopy();
        p.remove("password");
        p.add("user_id", member.get("id"));
        String id = member.get("id").getAsString();
        JsonArray tags = new JsonArray();
        if (member.has("brothday")) {
            int age = Period.between(LocalDate.parse(member.get("brothday").getAsString()), LocalDate.now()).getYears();
            p.addProperty("age", age);
            tags.add(age + "岁");
        }
        if (member.has("height")) tags.add(member.get("height").getAsString() + "cm");
        for (String field : new String[]{"work_address", "education"}) {
            if (member.has(field)) tags.add(member.get(field));
        }
        p.add("infoarr", tags);
        p.addProperty("love_num", store.all("follows", "from", id).size());
        p.addProperty("fans_num", store.all("follows", "to", id).size());
        int zan = 0;
        for (String list : new String[]{"photos", "posts"}) {
            for (JsonObject o : store.all(list, "member", id)) zan += o.getAsJsonArray("zans").size();
        }
        p.addProperty("zan", zan);
        int filled = 0;
        String[] fields = {"nickname", "image", "brothday", "work_address", "education", "height", "income", "occupation", "dubai", "aihao"};
        for (String field : fields) {
            if (member.has(field) && !member.get(field).getAsString().isEmpty()) filled++;
        }
        p.addProperty("wanshan_bi", String.valueOf(filled * 100 / fields.length));
        return p;
    }

    /** Adds the id to the list, or takes it out if it is there; true when it is now in. */
    static boolean toggle(JsonArray ids, String id) {
        if (!contains(ids, id)) {
            ids.add(id);
            return true;
        }
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(id)) ids.remove(i);
        }
        return false;
    }

    static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) return true;
        }
        return false;
    }
}
