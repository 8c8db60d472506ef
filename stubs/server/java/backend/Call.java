// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** One request to the stand-in API server: its fields, its member (from the token) and reply message. */
public class Call {

    static final int PAGE_SIZE = 10;

    final Store store;
    final String token;
    final Map<String, Object> params;
    final byte[] body;
    String message = "操作成功";

    Call(ApiServer server, String token, Map<String, Object> params, byte[] body) {
        this.store = server.store;
        this.token = token;
        this.params = params;
        this.body = body;
    }

    public String get(String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The field, or a refusal with the given message when it is missing or empty. */
    public String need(String key, String refusal) {
        String value = get(key);
        if (value == null || value.trim().isEmpty()) throw new ApiServer.Fail(refusal);
        return value;
    }

    public int page() {
        String page = get("page");
        return page == null || page.isEmpty() ? 0 : Integer.parseInt(page);
    }

    /** The request's page (from 0, PAGE_SIZE rows a page) of the rows. */
    public <T> List<T> page(List<T> rows) {
        int from = Math.min(rows.size(), Math.max(page(), 0) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    public Multipart.Part file(String key) {
        Object value = params.get(key);
        return value instanceof Multipart.Part ? (Multipart.Part) value : null;
    }

    /** The member the token belongs to; refuses with 401 when there is none. */
    public JsonObject member() {
        JsonObject member = store.memberByToken(token);
        if (member == null) throw new ApiServer.Fail(401, "登录已失效,请重新登录");
        return member;
    }

    /** Sets the reply's message. */
    public Call say(String message) {
        this.message = message;
        return this;
    }
}
