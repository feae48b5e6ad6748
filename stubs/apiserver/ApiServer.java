/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server (the JDK's
 * httpserver and Gson) that keeps groups' important contacts, teams' posts, the report reasons and
 * the reports in memory, seeded from seed.json beside this file. It serves the calls that
 * LeafManager makes. Start: ApiServer [port], 8080 by default.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {

    static final int PAGE_SIZE = 5;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject user;
    private final JsonArray reasons;
    private final Map<String, List<JsonObject>> contacts = new HashMap<>();
    private final Map<String, List<JsonObject>> posts = new HashMap<>();
    private final Set<Integer> reported = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    public ApiServer(int port) throws IOException {
        JsonObject seed;
        try (FileReader in = new FileReader("stubs/apiserver/seed.json")) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        user = seed.getAsJsonObject("user");
        reasons = seed.getAsJsonArray("reasons");
        load(seed.getAsJsonObject("contacts"), contacts);
        load(seed.getAsJsonObject("posts"), posts);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static void load(JsonObject from, Map<String, List<JsonObject>> to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
            to.put(e.getKey(), list);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://localhost:" + s.getPort() + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Matcher m;
        if ((m = match("/api/v1/groups/(\\d+)/contacts", path)) != null && method.equals("GET")) {
            reply(ex, 200, data(list(contacts, m.group(1))));
        } else if ((m = match("/api/v1/groups/(\\d+)/contacts/(\\d+)", path)) != null && method.equals("DELETE")) {
            JsonObject contact = find(list(contacts, m.group(1)), m.group(2));
            if (contact == null) {
                error(ex, 404, "Contact not found");
            } else {
                list(contacts, m.group(1)).remove(contact);
                reply(ex, 200, new JsonObject());
            }
        } else if ((m = match("/api/v1/groups/(\\d+)/team/(\\d+)/posts", path)) != null && method.equals("GET")) {
            List<JsonObject> team = list(posts, m.group(1) + "/" + m.group(2));
            String query = ex.getRequestURI().getQuery();
            int page = query != null && query.startsWith("page=") ? Integer.parseInt(query.substring(5)) : 1;
            int from = Math.min(team.size(), (page - 1) * PAGE_SIZE);
            JsonObject body = data(team.subList(from, Math.min(team.size(), from + PAGE_SIZE)));
            body.addProperty("totalPages", Math.max(1, (team.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            reply(ex, 200, body);
        } else if ((m = match("/api/v1/groups/(\\d+)/\\w+/(\\d+)/posts/add", path)) != null && method.equals("POST")) {
            list(posts, m.group(1) + "/" + m.group(2)).add(0, newPost(ex));
            reply(ex, 200, new JsonObject());
        } else if ((m = match("/api/v1/groups/(\\d+)/\\w+/(\\d+)/posts/(\\d+)", path)) != null && method.equals("DELETE")) {
            List<JsonObject> team = list(posts, m.group(1) + "/" + m.group(2));
            JsonObject post = find(team, m.group(3));
            if (post == null) {
                error(ex, 404, "Post not found");
            } else {
                team.remove(post);
                reply(ex, 200, new JsonObject());
            }
        } else if (path.equals("/api/v1/report/reasons") && method.equals("GET")) {
            JsonObject body = new JsonObject();
            body.add("data", reasons);
            reply(ex, 200, body);
        } else if ((m = match("/api/v1/groups/(\\d+)/\\w+/(\\d+)/posts/(\\d+)/report", path)) != null && method.equals("POST")) {
            if (find(list(posts, m.group(1) + "/" + m.group(2)), m.group(3)) == null) {
                error(ex, 404, "Post not found");
            } else if (!reported.add(Integer.parseInt(m.group(3)))) {
                error(ex, 418, "Post already reported");
            } else {
                reply(ex, 200, new JsonObject());
            }
        } else if ((m = match("/files/(\\d+)", path)) != null && files.containsKey(m.group(1))) {
            byte[] file = files.get(m.group(1));
            ex.getResponseHeaders().set("Content-Type", isPdf(file) ? "application/pdf" : "image/jpeg");
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            ex.close();
        } else {
            error(ex, 404, "Not found");
        }
    }

    /** A post of the signed-in user from the request body; a Base64 file is stored and linked. */
    private JsonObject newPost(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        String text = request.has("text") ? request.get("text").getAsString() : "";
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId++);
        post.addProperty("createdById", user.get("id").getAsInt());
        post.addProperty("createdBy", user.get("name").getAsString());
        post.addProperty("phone", user.get("phone").getAsString());
        post.addProperty("postedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        post.add("title", request.get("title"));
        post.addProperty("text", text);
        post.addProperty("shortText", text.length() > 100 ? text.substring(0, 100) : text);
        post.addProperty("readMore", text.length() > 100);
        post.addProperty("isEdit", true);
        post.add("video", request.get("video"));
        if (request.has("imageFile")) {
            byte[] file = Base64.getMimeDecoder().decode(request.get("imageFile").getAsString());
            String id = String.valueOf(nextId++);
            files.put(id, file);
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + id;
            if (isPdf(file)) {
                post.addProperty("pdf", url);
            } else {
                post.addProperty("image", url);
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
                if (image != null) {
                    post.addProperty("imageWidth", image.getWidth());
                    post.addProperty("imageHeight", image.getHeight());
                }
            }
        }
        return post;
    }

    private static boolean isPdf(byte[] file) {
        return file.length >= 4 && new String(file, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> map, String key) {
        List<JsonObject> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject data(List<JsonObject> list) {
        JsonObject body = new JsonObject();
        body.add("data", gson.toJsonTree(list));
        return body;
    }

    private void error(HttpExchange ex, int code, String title) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(code));
        body.addProperty("title", title);
        reply(ex, code, body);
    }

    private void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
