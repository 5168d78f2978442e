// Stand-in for the vendor backend that the app's utils/Services.kt calls through
// interface_.Retrofit_apis (MyConstant.base_Url, default http://127.0.0.1:8080/api/); the real
// backend can't be reached here. Own code: a JDK HttpServer with Gson, the state in memory, and
// only what other apps would create (customers' orders, reviews, complaints, the catalogue,
// drivers' accounts, an approved vendor with a store) seeded from seed.json beside this file.
// Paths are the Retrofit method names under /api/; the token comes as "Authorization: Bearer <t>";
// parameters are read alike from the query, form fields, multipart parts and a JSON body.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;

public class VendorBackend {
    /** One request, its parameters read from every place the app puts them. */
    public static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonElement body;
        String token, host;
        JsonObject user; // the signed-in vendor or manager, for token-carrying calls

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        boolean has(String k) { return p.containsKey(k); }
        JsonObject json() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    public record Upload(String name, String type, byte[] bytes) {}

    interface Call { JsonObject run(Req r) throws Exception; }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Call> open = new HashMap<>(), authed = new HashMap<>();
    final Map<String, Upload> served = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    /** The whole state: the seed's arrays, then everything the calls change. */
    public final JsonObject db;
    final Map<String, String> otps = new HashMap<>();     // mobile -> login OTP
    final Map<String, String> editOtps = new HashMap<>(); // mobile -> OTP for changed contact details
    final Map<String, Integer> sessions = new HashMap<>(); // token -> user id
    private HttpServer server;

    public VendorBackend(JsonObject seed) {
        db = seed;
        Calls.register(this);
    }

    public static VendorBackend start(int port) throws IOException {
        VendorBackend b = new VendorBackend(loadSeed());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() { server.stop(0); }

    /** What the platform's admin does after a sign-up (not a call of the app): the vendor may then work. */
    public synchronized void approve(String mobile) {
        for (JsonObject u : list("users")) if (u.get("mobile_number").getAsString().equals(mobile)) u.addProperty("vendor_status", 2);
    }

    public static void main(String[] args) throws IOException {
        VendorBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Vendor backend stand-in on " + b.baseUrl());
    }

    static JsonObject loadSeed() throws IOException {
        InputStream in = VendorBackend.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Upload u = served.get(path.substring(7));
                if (u == null) { ex.sendResponseHeaders(404, -1); return; }
                ex.getResponseHeaders().add("Content-Type", u.type());
                ex.sendResponseHeaders(200, u.bytes().length);
                ex.getResponseBody().write(u.bytes());
                return;
            }
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            JsonObject answer;
            synchronized (this) {
                Req r = read(ex);
                Call c = open.get(name);
                if (c == null && (c = authed.get(name)) != null) {
                    Integer uid = r.token == null ? null : sessions.get(r.token);
                    r.user = uid == null ? null : byId("users", uid);
                    if (r.user == null) c = x -> expired();
                }
                if (c == null) { ex.sendResponseHeaders(404, -1); return; }
                try { answer = c.run(r); } catch (Exception e) { answer = fail(String.valueOf(e.getMessage())); }
            }
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (type.startsWith("multipart/")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        else if (type.contains("json") && body.length > 0) {
            r.body = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (r.body.isJsonObject())
                for (var e : r.body.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
        } else form(r, new String(body, StandardCharsets.UTF_8));
        return r;
    }

    static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            r.p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; file parts keep their name, type and bytes. */
    static void multipart(Req r, byte[] b, String boundary) {
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2); // drop the CRLF before the delimiter
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                r.files.put(name, new Upload(file, ct, content));
            } else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    static int indexOf(byte[] b, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an upload and answers the URL it is served under; "" when there is none. */
    String keep(Req r, String part) {
        Upload u = r.files.get(part);
        return u == null ? "" : serve(r, u);
    }

    String serve(Req r, Upload u) {
        String key = (served.size() + 1) + "/" + u.name().replaceAll("[^A-Za-z0-9._-]", "_");
        served.put(key, u);
        return "http://" + r.host + "/files/" + key;
    }

    // ---- answers ----

    static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement j ? j : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject expired() {
        JsonObject o = fail("Your session has expired, please sign in again");
        o.addProperty("session_expire", "1");
        return o;
    }

    // ---- state ----

    JsonArray all(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    List<JsonObject> list(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : all(table)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject byId(String table, int id) {
        return list(table).stream().filter(o -> o.has("id") && o.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    /** Adds a row with the next free id. */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", 1 + list(table).stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0));
        all(table).add(row);
        return row;
    }

    String otp() { return String.valueOf(1000 + random.nextInt(9000)); }

    String newToken() { return UUID.randomUUID().toString().replace("-", ""); }
}
