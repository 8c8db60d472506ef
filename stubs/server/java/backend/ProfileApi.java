// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Another member's profile as the signed-in member sees it: the profile with its tags, following
 * ("喜欢"), reporting, the member's photos and posts, a post's details with its comments, commenting
 * and liking a post. Viewing a profile is kept as a visit {from, to, time}.
 */
final class ProfileApi {


    /** Tag labels of the basic info ("jiben"), in the order shown. */
    private static final String[][] JIBEN = {{"height", "身高:", "cm"}, {"weight", "体重:", "kg"},
            {"income", "月收入:", ""}, {"education", "学历:", ""}, {"marriage_type", "婚姻:", ""},
            {"occupation", "职业:", ""}, {"work_address", "工作地:", ""}, {"native_place", "籍贯:", ""},
            {"shape", "体型:", ""}, {"has_child", "子女:", ""}, {"want_child", "要孩子:", ""},
            {"is_smoking", "吸烟:", ""}, {"is_drink", "喝酒:", ""}, {"house", "住房:", ""},
            {"car", "购车:", ""}, {"married", "结婚时间:", ""}};

    /** Tag labels of the mate criteria ("zeou"), read from the member's zeoutiaojian. */
    private static final String[][] ZEOU = {{"year", "年龄:", "岁"}, {"height", "身高:", "cm"},
            {"weight", "体重:", ""}, {"income", "月收入:", ""}, {"education", "学历:", ""},
            {"marriage_type", "婚姻:", ""}, {"work_address", "工作地:", ""}, {"native_place", "籍贯:", ""},
            {"shape", "体型:", ""}, {"has_child", "子女:", ""}, {"want_child", "要孩子:", ""},
            {"is_smoking", "吸烟:", ""}, {"is_drink", "喝酒:", ""}, {"occupation", "职业:", ""}};

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/index/memberinfo", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject other = other(store, call.need("id", "缺少id"));
            String id = other.get("id").getAsString();
            JsonObject info = MemberApi.profile(store, other);
            info.remove("phone");
            info.addProperty("is_guanzhu", follow(store, me, id) != null);
            JsonObject reply = new JsonObject();
            reply.add("memberinfo", info);
            JsonArray jiben = new JsonArray();
            if (info.has("age")) jiben.add(info.get("age").getAsString() + "岁");
            tags(other, JIBEN, jiben);
            reply.add("jiben", jiben);
            JsonArray zeou = new JsonArray();
            if (other.has("zeoutiaojian")) tags(other.getAsJsonObject("zeoutiaojian"), ZEOU, zeou);
            reply.add("zeou", zeou);
            JsonArray aihao = new JsonArray();
            if (other.has("aihao")) {
                for (String a : other.get("aihao").getAsString().split("[,，]")) {
                    if (!a.trim().isEmpty()) aihao.add(a.trim());
                }
            }
            reply.add("xingquaihao", aihao);
            if (!me.equals(id)) visit(store, me, id);
            return reply;
        });

        // Follows or unfollows; status is the new state.
        server.route("home/index/member_love_guanzhu", call -> {
            String me = call.member().get("id").getAsString();
            String id = other(store, call.need("to_mid", "缺少to_mid")).get("id").getAsString();
            if (me.equals(id)) throw new ApiServer.Fail("不能喜欢自己");
            JsonObject follow = follow(store, me, id);
            boolean following = follow == null;
            if (following) {
                follow = new JsonObject();
                follow.addProperty("from", me);
                follow.addProperty("to", id);
                follow.addProperty("time", Store.now());
                store.list("follows").add(follow);
            } else {
                store.list("follows").remove(follow);
            }
            call.say(following ? "已喜欢" : "已取消喜欢");
            return status(following);
        });

        server.route("home/index/report", call -> {
            JsonObject report = new JsonObject();
            report.addProperty("id", String.valueOf(store.nextId()));
            report.addProperty("from", call.member().get("id").getAsString());
            report.addProperty("obj_id", call.need("obj_id", "缺少举报对象"));
            report.addProperty("type", call.need("type", "缺少举报类型"));
            report.addProperty("content", call.need("content", "请输入您要举报的内容"));
            report.addProperty("time", Store.now());
            store.list("reports").add(report);
            call.say("举报成功,我们会尽快处理");
            return null;
        });

        server.route("home/index/other_member_image", call -> {
            call.member();
            JsonObject other = other(store, call.need("to_mid", "缺少to_mid"));
            JsonArray list = new JsonArray();
            for (JsonObject photo : call.page(approved(store.all("photos", "member", other.get("id").getAsString())))) {
                JsonObject item = new JsonObject();
                item.add("id", photo.get("id"));
                item.add("title", photo.get("title"));
                item.add("content", photo.get("content"));
                item.add("image", photo.get("image"));
                item.add("member_image", other.get("image"));
                item.add("nickname", other.get("nickname"));
                item.addProperty("zan_num", photo.getAsJsonArray("zans").size());
                list.add(item);
            }
            return Store.listOf(list);
        });

        server.route("home/index/other_member_dongtai", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject other = other(store, call.need("to_mid", "缺少to_mid"));
            JsonArray list = new JsonArray();
            for (JsonObject post : call.page(approved(store.all("posts", "member", other.get("id").getAsString())))) {
                JsonObject item = new JsonObject();
                item.add("id", post.get("id"));
                item.add("title", post.get("title"));
                item.add("time_str", post.get("createtime"));
                item.add("sex", other.get("sex"));
                item.add("array_image", post.get("array_image"));
                item.addProperty("good_count", post.getAsJsonArray("zans").size());
                item.addProperty("pingjia_count", post.getAsJsonArray("comments").size());
                item.addProperty("zan", MemberApi.contains(post.getAsJsonArray("zans"), me));
                item.add("memberinfo", author(other));
                list.add(item);
            }
            return Store.listOf(list);
        });

        server.route("home/dongtai/dongtai_info", call -> {
            call.member();
            JsonObject post = post(store, call.need("id", "缺少id"));
            JsonObject dongtai = new JsonObject();
            dongtai.add("id", post.get("id"));
            dongtai.add("title", post.get("title"));
            dongtai.add("array_image", post.get("array_image"));
            dongtai.add("memberinfo", author(store.member(post.get("member").getAsString())));
            JsonArray comments = new JsonArray();
            for (JsonElement e : post.getAsJsonArray("comments")) {
                JsonObject comment = e.getAsJsonObject();
                JsonObject by = store.member(comment.get("member").getAsString());
                JsonObject item = author(by);
                item.add("content", comment.get("content"));
                item.add("time_str", comment.get("time"));
                comments.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("dongtai", dongtai);
            reply.add("pingjia_list", comments);
            return reply;
        });

        server.route("home/dongtai/add_dongtai_pingjia", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject post = post(store, call.need("d_id", "缺少d_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(store.nextId()));
            comment.addProperty("member", me);
            comment.addProperty("content", call.need("content", "评价不能为空"));
            comment.addProperty("time", Store.now());
            post.getAsJsonArray("comments").add(comment);
            call.say("评价成功");
            return null;
        });

        // Likes or unlikes a post; status is the new state.
        server.route("home/dongtai/dongtai_zan", call -> {
            String me = call.member().get("id").getAsString();
            JsonArray zans = post(store, call.need("member_dongtai_id", "缺少member_dongtai_id")).getAsJsonArray("zans");
            boolean liked = !MemberApi.toggle(zans, me);
            call.say(liked ? "已取消点赞" : "点赞成功");
            return status(!liked);
        });
    }

    private static JsonObject other(Store store, String id) {
        JsonObject member = store.member(id);
        if (member == null) throw new ApiServer.Fail("该用户不存在");
        return member;
    }

    private static JsonObject post(Store store, String id) {
        JsonObject post = store.find("posts", "id", id);
        if (post == null || !shown(post)) throw new ApiServer.Fail("该动态不存在");
        return post;
    }

    static JsonObject follow(Store store, String from, String to) {
        for (JsonObject f : store.all("follows", "from", from)) {
            if (f.get("to").getAsString().equals(to)) return f;
        }
        return null;
    }

    /** Keeps the latest visit of one member to another's profile. */
    private static void visit(Store store, String from, String to) {
        for (JsonObject v : store.all("visits", "from", from)) {
            if (v.get("to").getAsString().equals(to)) {
                v.addProperty("time", Store.now());
                return;
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("from", from);
        v.addProperty("to", to);
        v.addProperty("time", Store.now());
        store.list("visits").add(v);
    }

    private static void tags(JsonObject from, String[][] labels, JsonArray into) {
        for (String[] label : labels) {
            if (from.has(label[0]) && !from.get(label[0]).getAsString().isEmpty()) {
                into.add(label[1] + from.get(label[0]).getAsString() + label[2]);
            }
        }
    }

    /** Approved items (status "1", or no status), newest first. */
    private static List<JsonObject> approved(List<JsonObject> items) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject item : items) {
            if (shown(item)) shown.add(item);
        }
        shown.sort(Comparator.comparing((JsonObject o) -> o.has("createtime") ? o.get("createtime").getAsString() : "").reversed());
        return shown;
    }

    private static boolean shown(JsonObject item) {
        return !item.has("status") || "1".equals(item.get("status").getAsString());
    }


    private static JsonObject author(JsonObject member) {
        JsonObject author = new JsonObject();
        author.add("nickname", member.get("nickname"));
        author.add("image", member.get("image"));
        author.add("sex", member.get("sex"));
        return author;
    }


    private static JsonObject status(boolean status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

}
