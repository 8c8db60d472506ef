// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * The dynamics feed (推荐 / 同城 / 异性 / 我喜欢 / 喜欢我), hearting a post, publishing a post or an
 * encounter photo, and the member's own posts and encounter photos with their review state and
 * deletion. What is published waits for review (status "0"); nothing here reviews it: a test's own
 * edit of the store sets status "1" (passed) or "2" (refused). Pages are Call.PAGE_SIZE long,
 * counted from 0.
 */
final class DynamicApi {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("home/dongtai/list", call -> {
            JsonObject me = call.member();
            String myId = me.get("id").getAsString();
            Predicate<JsonObject> shown;
            switch (call.get("type") == null ? "0" : call.get("type")) {
                case "1":
                    shown = author -> Objects.equals(author.get("work_address"), me.get("work_address"));
                    break;
                case "2":
                    shown = author -> !Objects.equals(author.get("sex"), me.get("sex"));
                    break;
                case "3":
                    shown = author -> ProfileApi.follow(store, myId, author.get("id").getAsString()) != null;
                    break;
                case "4":
                    shown = author -> ProfileApi.follow(store, author.get("id").getAsString(), myId) != null;
                    break;
                default:
                    shown = author -> true;
            }
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : newest(store.list("posts"))) {
                JsonObject author = store.member(post.get("member").getAsString());
                if ("1".equals(post.get("status").getAsString()) && author != null && shown.test(author)) posts.add(post);
            }
            JsonArray list = new JsonArray();
            for (JsonObject post : call.page(posts)) {
                JsonObject item = post(post);
                item.addProperty("is_zan", MemberApi.contains(post.getAsJsonArray("zans"), myId));
                item.addProperty("is_love", MemberApi.contains(post.getAsJsonArray("loves"), myId));
                JsonObject author = store.member(post.get("member").getAsString());
                JsonObject memberinfo = new JsonObject();
                memberinfo.add("id", author.get("id"));
                memberinfo.add("nickname", author.get("nickname"));
                memberinfo.add("image", author.get("image"));
                memberinfo.add("sex", author.get("sex"));
                item.add("memberinfo", memberinfo);
                list.add(item);
            }
            return list;
        });

        // Hearts or un-hearts a post.
        server.route("home/dongtai/dongtai_love", call -> {
            String me = call.member().get("id").getAsString();
            JsonObject post = store.find("posts", "id", call.need("member_dongtai_id", "缺少member_dongtai_id"));
            if (post == null || !"1".equals(post.get("status").getAsString())) throw new ApiServer.Fail("该动态不存在");
            JsonArray loves = post.getAsJsonArray("loves");
            boolean loved = !MemberApi.toggle(loves, me);
            call.say(loved ? "已取消喜欢" : "已喜欢");
            return null;
        });

        // Raw JSON body; array_image is a JSON array (as a string) of the uploaded images' URLs.
        server.route("home/dongtai/add_member_dongtai", call -> {
            String me = call.member().get("id").getAsString();
            JsonArray images = ApiServer.GSON.fromJson(call.need("array_image", "请选择图片"), JsonArray.class);
            if (images.size() == 0) throw new ApiServer.Fail("请选择图片");
            JsonObject post = new JsonObject();
            post.addProperty("id", String.valueOf(store.nextId()));
            post.addProperty("member", me);
            for (String field : new String[]{"title", "content", "address", "type", "dt_status"}) {
                post.addProperty(field, call.get(field) == null ? "" : call.get(field));
            }
            post.add("array_image", images);
            post.addProperty("status", "0");
            post.add("zans", new JsonArray());
            post.add("loves", new JsonArray());
            post.add("comments", new JsonArray());
            post.addProperty("createtime", Store.now());
            store.list("posts").add(post);
            call.say("发布成功");
            return null;
        });

        // A new encounter photo {image, title}.
        server.route("home/index/fabuxiehou", call -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", String.valueOf(store.nextId()));
            photo.addProperty("member", call.member().get("id").getAsString());
            photo.addProperty("image", call.need("image", "请上传图片"));
            photo.addProperty("title", call.get("title") == null ? "" : call.get("title"));
            photo.addProperty("content", "");
            photo.addProperty("status", "0");
            photo.add("zans", new JsonArray());
            photo.addProperty("createtime", Store.now());
            store.list("photos").add(photo);
            call.say("发布成功,等待审核");
            return null;
        });

        server.route("home/member/get_member_dongtai", call -> {
            JsonObject me = call.member();
            JsonArray list = new JsonArray();
            for (JsonObject post : call.page(newest(store.all("posts", "member", me.get("id").getAsString())))) {
                JsonObject item = post(post);
                item.add("sex", me.get("sex"));
                item.addProperty("zan", MemberApi.contains(post.getAsJsonArray("zans"), me.get("id").getAsString()));
                item.add("status", post.get("status"));
                item.addProperty("status_name", statusName(post));
                JsonObject memberinfo = new JsonObject();
                memberinfo.add("nickname", me.get("nickname"));
                memberinfo.add("image", me.get("image"));
                memberinfo.add("sex", me.get("sex"));
                item.add("memberinfo", memberinfo);
                list.add(item);
            }
            return Store.listOf(list);
        });

        server.route("home/member/member_image", call -> {
            JsonObject me = call.member();
            JsonArray list = new JsonArray();
            for (JsonObject photo : call.page(newest(store.all("photos", "member", me.get("id").getAsString())))) {
                JsonObject item = new JsonObject();
                item.add("id", photo.get("id"));
                item.add("title", photo.get("title"));
                item.add("image", photo.get("image"));
                item.add("member_image", me.get("image"));
                item.add("nickname", me.get("nickname"));
                item.addProperty("zan_num", photo.getAsJsonArray("zans").size());
                item.add("status", photo.get("status"));
                item.addProperty("status_name", statusName(photo));
                // The list shows the review state in the content's place.
                item.addProperty("content", statusName(photo));
                list.add(item);
            }
            return Store.listOf(list);
        });

        // The post's id comes as member_dongtai_id from one screen and as id from another.
        server.route("home/dongtai/delete_member_dongtai", call -> {
            String id = call.get("member_dongtai_id") != null ? call.get("member_dongtai_id") : call.need("id", "缺少id");
            store.list("posts").remove(own(store, call, "posts", id, "该动态不存在"));
            call.say("删除成功");
            return null;
        });

        server.route("home/member/delete_my_xiehou", call -> {
            String id = call.need("member_image_id", "缺少member_image_id");
            store.list("photos").remove(own(store, call, "photos", id, "该邂逅不存在"));
            call.say("删除成功");
            return null;
        });
    }

    /** The signed-in member's own item of the list, or a refusal. */
    private static JsonObject own(Store store, Call call, String list, String id, String missing) {
        String me = call.member().get("id").getAsString();
        JsonObject item = store.find(list, "id", id);
        if (item == null) throw new ApiServer.Fail(missing);
        if (!item.get("member").getAsString().equals(me)) throw new ApiServer.Fail("只能删除自己发布的内容");
        return item;
    }

    /** The fields a post shows in every list. */
    private static JsonObject post(JsonObject post) {
        JsonObject item = new JsonObject();
        item.add("id", post.get("id"));
        item.add("title", post.get("title"));
        item.add("time_str", post.get("createtime"));
        item.add("array_image", post.get("array_image"));
        item.addProperty("good_count", post.getAsJsonArray("zans").size());
        item.addProperty("pingjia_count", post.getAsJsonArray("comments").size());
        return item;
    }

    private static String statusName(JsonObject item) {
        switch (item.get("status").getAsString()) {
            case "0":
                return "审核中";
            case "1":
                return "已通过";
            default:
                return "未通过";
        }
    }

    private static List<JsonObject> newest(Iterable<?> items) {
        List<JsonObject> sorted = new ArrayList<>();
        for (Object item : items) sorted.add(((JsonElement) item).getAsJsonObject());
        sorted.sort(Comparator.comparing((JsonObject o) -> o.get("createtime").getAsString()).reversed());
        return sorted;
    }
}
