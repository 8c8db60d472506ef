// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The invite-friends page: its texts, the member's invite code, the reward ranking and the posters. */
final class ShareApi {

    static void register(ApiServer server) {
        Store store = server.store;

        // The invite code is the member's phone; the link and its QR image carry it.
        server.route("home/member/get_poster", call -> {
            JsonObject member = call.member();
            JsonObject share = store.data.getAsJsonObject("share");
            String phone = member.get("phone").getAsString();
            JsonObject reply = new JsonObject();
            JsonObject memberinfo = new JsonObject();
            memberinfo.addProperty("phone", phone);
            reply.add("memberinfo", memberinfo);
            reply.add("arr", share.get("texts"));
            reply.add("posterlist", share.get("posters"));
            reply.addProperty("share_url", store.baseUrl + "share?code=" + phone);
            reply.add("erweima", share.get("erweima"));
            reply.add("paihangbang", ranking(store));
            return reply;
        });
    }

    /** The members who have earned glad (喜币), the most first, with what they earned. */
    private static JsonArray ranking(Store store) {
        List<JsonObject> earners = new ArrayList<>();
        for (JsonElement e : store.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("glad") && m.get("glad").getAsInt() > 0) earners.add(m);
        }
        earners.sort(Comparator.comparingInt((JsonObject m) -> m.get("glad").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject m : earners) {
            JsonObject row = new JsonObject();
            row.add("from_nickname", m.get("nickname"));
            row.add("from_head_image", m.get("image"));
            row.addProperty("s_price", m.get("glad").getAsString());
            rows.add(row);
        }
        return rows;
    }
}
