// Stand-in for the app's API server (api.service.example and the upload hosts) and AMap's static
// map service, which can't be had.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's POSTs (form, raw JSON body or multipart) from the in-memory {@link Store},
 * seeded from seed.json. Replies are {code, message, data}; a call that needs a member and has no
 * valid "token" header gets code and status 401. Uploaded files are served back under uploads/.
 */
public class ApiServer {

    /** One endpoint: returns the reply's data, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: its code and message go to the app. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(1, message);
        }
    }

    static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        store = new Store(baseUrl());
        Endpoints.registerAll(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        log("listening on " + server.baseUrl());
        return server;
    }

    /**
     * The base URL the app's "marry.api.base" setting takes; it ends in "//" like the code's (the
     * "/api" before it keeps the request paths valid for the JDK server, which refuses "//home").
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api//";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, so that a test can wrap it (fail once, hold a reply back). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/api/+", "");
        byte[] body = readAll(ex.getRequestBody());
        // AMap's static map service, which can't be had: every map is a placeholder picture.
        if (path.equals("v3/staticmap")) path = "uploads/map.png";
        if (path.startsWith("uploads/")) {
            byte[] file = store.file(path.substring("uploads/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
            return;
        }
        JsonObject reply = new JsonObject();
        Handler handler = routes.get(path);
        try {
            if (handler == null) throw new Fail(404, "no such endpoint: " + path);
            Call call = new Call(this, ex.getRequestHeaders().getFirst("token"), parse(ex, body), body);
            synchronized (store) {
                JsonElement data = GSON.toJsonTree(handler.handle(call));
                reply.addProperty("code", 0);
                reply.addProperty("message", call.message);
                reply.add("data", data);
            }
        } catch (Fail fail) {
            reply.addProperty("code", fail.code);
            if (fail.code == 401) reply.addProperty("status", 401);
            reply.addProperty("message", fail.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 500);
            reply.addProperty("message", String.valueOf(e));
        }
        log(path + " -> " + reply);
        send(ex, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** Form fields, raw JSON body fields, or multipart parts (files kept in Call.files). */
    private static Map<String, Object> parse(HttpExchange ex, byte[] body) {
        Map<String, Object> params = new HashMap<>();
        String types = String.join(";", ex.getRequestHeaders().getOrDefault("Content-Type", List.of()));
        String text = new String(body, StandardCharsets.UTF_8);
        if (types.contains("multipart/")) {
            String boundary = types.replaceAll("(?s).*boundary=\"?([^\";]+).*", "$1");
            Multipart.parse(body, boundary, params);
        } else if (text.trim().startsWith("{")) {
            GSON.fromJson(text, JsonObject.class).entrySet().forEach(e ->
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
