// Backend replacement (the app's PHP service, its socket.io presence server and its Piwik
// tracker cannot be had here): answers data.php, sigin.php, question.php, view.php and token.php
// from stubs/backend/data.json and the state it keeps, serves placeholder images and the
// uploaded profile pictures, records tracker hits, and runs the presence server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    final JsonObject data;
    final State state;
    final Actions actions;
    final List<Map<String, String>> trackerHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpServer http;
    private final Presence presence;

    private BackendServer(Path dataFile, Path stateFile, int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", base);
        data = new JsonParser().parse(text).getAsJsonObject();
        state = State.load(stateFile);
        actions = new Actions(data, state, base);
        presence = new Presence(state, socketPort);
        http.createContext("/CI_ServiceAPI/", this::api);
        http.createContext("/img/", exchange -> send(exchange, 200, "image/png", Placeholder.png(exchange.getRequestURI().getPath())));
        http.createContext("/profile/", this::picture);
        http.createContext("/analytics/", this::tracker);
        http.start();
    }

    /** Starts the server on loopback; port 0 takes a free port. */
    public static BackendServer start(Path dataFile, Path stateFile, int httpPort, int socketPort) throws IOException {
        return new BackendServer(dataFile, stateFile, httpPort, socketPort);
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/CI_ServiceAPI/";
    }

    public String trackerUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/analytics/";
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + presence.port();
    }

    /** Points the app (its system-property settings) at this server. */
    public void pointAppHere() {
        System.setProperty("zeegwat.api.url", apiUrl());
        System.setProperty("zeegwat.tracker.url", trackerUrl());
        System.setProperty("zeegwat.socket.url", socketUrl());
    }

    /** How often view.php counted action a for id. */
    public int views(String action, String id) {
        return state.views.getOrDefault(action + ":" + id, 0);
    }

    /** Whether a login token is live. */
    public boolean tokenLive(String token) {
        return state.byToken(token) != null;
    }

    /** The stored fields of the user with this e-mail, or null. */
    public Map<String, String> user(String email) {
        State.User user = state.byEmail(email);
        if (user == null) {
            return null;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("first_name", user.first_name);
        fields.put("last_name", user.last_name);
        fields.put("mobile", user.mobile);
        fields.put("birthday", user.birthday);
        fields.put("gender", user.gender);
        fields.put("img_profile", user.img_profile);
        fields.put("facebookID", user.facebookID == null ? "" : user.facebookID);
        fields.put("coupons", user.coupons.toString());
        return fields;
    }

    public List<Map<String, String>> trackerHits() {
        return trackerHits;
    }

    public Presence presence() {
        return presence;
    }

    public void stop() {
        presence.stop();
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // A password is read from the body alone: a form field, or a part of its own.
            query.remove("password");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            byte[] password = Multipart.part(type, body, "password");
            if (password != null) {
                query.put("password", new String(password, StandardCharsets.UTF_8));
            }
            byte[] picture = Multipart.part(type, body, "img_profile");
            JsonObject reply = actions.handle(file, query, picture);
            state.save();
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject failure = new JsonObject();
            failure.addProperty("status", "0");
            failure.addProperty("alert", "Server error");
            send(exchange, 200, "application/json; charset=utf-8", failure.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/profile/".length());
        byte[] bytes = state.picture(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", "no picture".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/jpeg", bytes);
        }
    }

    /** Piwik hits come one at a time as a GET query. */
    private void tracker(HttpExchange exchange) throws IOException {
        // Piwik's tracking endpoint also takes many hits at once as a POST with a JSON body; this
        // stub reads only the query string and never looks at a request body, so a hit sent that
        // way is not recorded.
        if (exchange.getRequestURI().getRawQuery() != null) {
            trackerHits.add(parseQuery(exchange.getRequestURI().getRawQuery()));
        }
        // Piwik answers a hit with a transparent GIF unless send_image=0 asks for an empty 204
        // reply; this stub always answers 204 with no body, whatever the hit asks for.
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the replacement by itself: [httpPort] [socketPort]; state in target/backend-state.json. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 3113;
        BackendServer server = start(Paths.get("stubs/backend/data.json"), Paths.get("target/backend-state.json"), httpPort, socketPort);
        System.out.println("REST    " + server.apiUrl());
        System.out.println("tracker " + server.trackerUrl());
        System.out.println("socket  " + server.socketUrl());
        Thread.currentThread().join();
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }
}
