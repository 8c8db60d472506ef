// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The member's wallet (喜币 balances and their records), the recharge packages, the member's
 * orders and the 婚介 package. A record of the "wallet" list is {member, desc, price ("+10" for
 * income, "-10" for spending), type income/spending, time}.
 */
final class WalletApi {

    static void register(ApiServer server) {
        Store store = server.store;

        // status: 0 all records, 1 income, 2 spending; newest first.
        server.route("home/member/my_wallet", call -> {
            JsonObject member = call.member();
            String status = call.get("status");
            String type = "1".equals(status) ? "income" : "2".equals(status) ? "spending" : null;
            JsonArray wallet = new JsonArray();
            List<JsonObject> records = store.all("wallet", "member", member.get("id").getAsString());
            for (int i = records.size() - 1; i >= 0; i--) {
                if (type == null || type.equals(records.get(i).get("type").getAsString())) wallet.add(records.get(i));
            }
            JsonObject xibiinfo = new JsonObject();
            xibiinfo.addProperty("glad", balance(member, "glad"));
            xibiinfo.addProperty("give_glad", balance(member, "give_glad"));
            JsonObject reply = new JsonObject();
            reply.add("xibiinfo", xibiinfo);
            reply.add("wallet", wallet);
            return reply;
        });

        server.route("home/common/glad", call -> store.list("glad_packages"));

        server.route("home/common/redmprice", call -> store.list("red_prices"));

        // The member's orders, newest first, each desc telling whether it is paid.
        server.route("home/member/myorderlist", call -> {
            JsonArray orders = new JsonArray();
            List<JsonObject> mine = store.all("orders", "member", call.member().get("id").getAsString());
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject order = mine.get(i).deepCopy();
                order.addProperty("desc", order.get("desc").getAsString() + "（" + order.get("status").getAsString() + "）");
                orders.add(order);
            }
            JsonObject reply = new JsonObject();
            reply.add("orderlist", orders);
            return reply;
        });
    }

    /** The recharge package a "CZ" order buys, or a refusal when its id names none. */
    static JsonObject gladPackage(Store store, JsonObject order) {
        JsonElement id = order.get("item");
        JsonObject glad = id.isJsonNull() ? null : store.find("glad_packages", "id", id.getAsString());
        if (glad == null) throw new ApiServer.Fail("充值套餐不存在");
        return glad;
    }

    /** A balance field of the member as a number; 0 for a member who has none yet. */
    static long balance(JsonObject member, String field) {
        JsonElement value = member.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }
}
