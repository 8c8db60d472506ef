// Part of the stand-in for the app's API server, which can't be had (see ApiServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's data, in memory: seed.json and the seed-*.json beside it as loaded at start
 * ("{base}" in them becomes the server's URL), the sessions, the SMS codes and the uploaded files.
 * Members, photos, posts, follows, gifts and orders are lists of JSON objects whose "member" field
 * names the member by id.
 */
public class Store {

    final String baseUrl;
    final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        data = read("seed.json");
        // Each area of the app may bring its own seed-<area>.json beside it; its lists add to these.
        File[] more = new File(URI.create(Store.class.getResource("/seed.json").toString())).getParentFile()
                .listFiles((dir, name) -> name.matches("seed-.+\\.json"));
        for (File file : more == null ? new File[0] : more) {
            read(file.getName()).entrySet().forEach(e -> {
                if (e.getValue().isJsonArray() && data.has(e.getKey())) list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                else data.add(e.getKey(), e.getValue());
            });
        }
    }

    private JsonObject read(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return ApiServer.GSON.fromJson(text, JsonObject.class);
        }
    }

    /** The time as replies show it. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** A reply of the form {list: [...]}. */
    static JsonObject listOf(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of the named list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The objects of the named list whose field has the value. */
    public List<JsonObject> all(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) found.add(o);
        }
        return found;
    }

    public JsonObject member(String id) {
        return find("members", "id", id);
    }

    public JsonObject memberByPhone(String phone) {
        return find("members", "phone", phone);
    }

    JsonObject memberByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : member(id);
    }

    /** A new session for the member; its token goes in the app's "token" header. */
    public String login(JsonObject member) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, member.get("id").getAsString());
        return token;
    }

    /** Ends every session of the member. */
    void logout(String memberId) {
        sessions.values().removeIf(memberId::equals);
    }

    public int nextId() {
        return ++lastId;
    }

    /** Makes an SMS code for the phone and event and prints it to the server's log. */
    String makeCode(String phone, String event) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + event, code);
        ApiServer.log("SMS code for " + phone + " (" + event + "): " + code);
        return code;
    }

    /** The code last sent to the phone for the event (what the member reads on the phone). */
    public String sentCode(String phone, String event) {
        return codes.get(phone + "|" + event);
    }

    /** Accepts a code once. */
    boolean takeCode(String phone, String event, String code) {
        return code != null && code.equals(codes.get(phone + "|" + event)) && codes.remove(phone + "|" + event) != null;
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    String saveFile(String filename, byte[] bytes) {
        String name = nextId() + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return baseUrl + "uploads/" + name;
    }

    /** The bytes of a file uploaded to this URL, or null. */
    public byte[] uploaded(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    byte[] file(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        try (InputStream in = Store.class.getResourceAsStream("/images/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
