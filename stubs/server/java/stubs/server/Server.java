// Stand-in for the app's own server (REST under /v1 and GraphQL at /graphql), for runs and tests
// on this machine. It keeps everything in memory; operator content comes from stubs/server/seed.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (or run {@link #main} with an optional port); point the session's
 * apiUrl at {@link #url()}. Calls under /v1/my, /v1/auth and /graphql need the x-rni-access-token
 * header from a sign-in. Failures answer with {"result":"ng","errors":[{"detail":...}]}: 400 bad
 * credentials or request, 403 invalid token, 404 unknown id, 409 duplicate, 422 missing or invalid
 * field, 423 locked account; GraphQL answers 401 without a valid token and reports other failures
 * as errors with a code (both top-level and in extensions).
 */
public final class Server {
    private static HttpServer http;
    private static java.util.concurrent.ExecutorService pool;
    static Store store;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<Route> ROUTES = new ArrayList<>();

    private Server() {}

    public static synchronized int start() { return start(0); }

    /** Starts on the given loopback port (0 picks a free one) and returns the port. */
    public static synchronized int start(int port) {
        if (http != null) return port();
        try {
            String seed = Store.loadSeed();
            if (ROUTES.isEmpty()) {
                Accounts.register();
                Book.register();
                Rewards.register();
                Sdk.register();
                on("POST", "/graphql", Gql::handle);
                on("GET", "/static/{name}", r -> image(r.params.get("name")));
                // {"as":"maintenance","title":..,"message":..,"end_at":..} or {"as":"busy"}; {"as":"normal"} ends it.
                on("POST", "/admin/answer", r -> { unavailable = "normal".equals(r.s("as")) ? null : r.body; return null; });
            }
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            store = new Store(seed, url());
            http.createContext("/", Server::serve);
            http.setExecutor(pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(http::start); // its dispatcher thread inherits daemon, so the JVM may exit
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return port();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public static synchronized int port() { return http == null ? -1 : http.getAddress().getPort(); }

    /** Placeholder art for the seed's image URLs: a plain square, its colour taken from the name. */
    static Raw image(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, name.hashCode() & 0xffffff);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:41234/ */
    public static String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** The token a confirmation mail would carry for this address (sign-up, reset or email change). */
    public static synchronized String mailToken(String email) {
        synchronized (store) { return store.mailbox.get(email); }
    }

    /** The code an SMS to this phone number would carry. */
    public static synchronized String smsCode(String phone) {
        synchronized (store) { return store.smsbox.get(phone); }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server listening on " + url());
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface H { Object run(Req r) throws Exception; }

    record Route(String method, String[] segs, H h) {}

    static void on(String method, String path, H h) {
        ROUTES.add(new Route(method, path.substring(1).split("/"), h));
    }

    /** A failed call: HTTP status plus the error body the app's mappers read. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;
        Fail(int status, JsonElement body) { this(status, body, String.valueOf(body)); }
        Fail(int status, JsonElement body, String detail) { super(detail); this.status = status; this.body = body; }
    }

    static Fail fail(int status, String detail) {
        JsonArray errors = new JsonArray();
        errors.add(o("detail", detail));
        return new Fail(status, o("result", "ng", "message", detail, "errors", errors), detail);
    }

    /** A non-JSON answer (uploaded files, web pages). */
    record Raw(int status, String type, byte[] bytes) {}

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            // Left unanswered: the client's read times out, as on a network that stalls.
            if (unanswered != null && unanswered.equals(r.header("X-APOLLO-OPERATION-NAME"))) {
                unanswered = null;
                return;
            }
            Object res;
            synchronized (store) { res = unavailable == null || r.path.startsWith("/admin/") ? dispatch(r) : unavailable(); }
            if (res instanceof Raw raw) {
                status = raw.status();
                type = raw.type();
                out = raw.bytes();
            } else {
                out = GSON.toJson(res == null ? o("result", "ok") : (JsonElement) res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | Error e) {
            status = 500;
            out = GSON.toJson(o("result", "ng", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static volatile String unanswered;

    /** The next GraphQL call of this operation (e.g. "chargeShard") gets no answer, once. */
    public static void leaveUnanswered(String operation) { unanswered = operation; }

    /** Set by POST /admin/answer: every other call is then answered as in maintenance (303 with its notice) or busy (503). */
    private static volatile JsonObject unavailable;

    private static Object unavailable() {
        JsonObject a = unavailable;
        if ("maintenance".equals(str(a, "as"))) throw new Fail(303, o("title", str(a, "title"), "message", str(a, "message"), "end_at", str(a, "end_at")));
        throw fail(503, "the server is busy");
    }

    private static Object dispatch(Req r) throws Fail {
        boolean pathKnown = false;
        for (Route rt : ROUTES) {
            Map<String, String> vars = match(rt.segs, r.segs);
            if (vars == null) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.params.putAll(vars);
            try {
                return rt.h.run(r);
            } catch (Fail f) {
                throw f;
            } catch (NumberFormatException | IllegalStateException | ClassCastException | UnsupportedOperationException
                     | NullPointerException | java.time.DateTimeException e) {
                throw fail(422, "missing or invalid parameter: " + e.getMessage());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        throw fail(pathKnown ? 405 : 404, "no route " + r.method + " " + r.path);
    }

    private static Map<String, String> match(String[] tpl, String[] segs) {
        if (tpl.length != segs.length) return null;
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < tpl.length; i++) {
            String t = tpl[i], s = segs[i];
            int open = t.indexOf('{');
            if (open < 0) {
                if (!t.equals(s)) return null;
                continue;
            }
            int close = t.indexOf('}');
            String pre = t.substring(0, open), suf = t.substring(close + 1);
            if (!s.startsWith(pre) || !s.endsWith(suf) || s.length() <= pre.length() + suf.length()) return null;
            vars.put(t.substring(open + 1, close), s.substring(pre.length(), s.length() - suf.length()));
        }
        return vars;
    }

    // ---- request ----

    static final class Req {
        final String method, path;
        final String[] segs;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> multi = new LinkedHashMap<>();
        final JsonObject body;
        final byte[] raw;
        final HttpExchange ex;
        private Store.U user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            segs = new String[parts.length];
            for (int i = 0; i < parts.length; i++) segs[i] = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                params.putIfAbsent(k, v);
            }
            raw = ex.getRequestBody().readAllBytes();
            JsonObject b = new JsonObject();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (raw.length > 0 && !ct.startsWith("image/") && !ct.startsWith("multipart/")) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) b = (JsonObject) snake(e);
                } catch (RuntimeException ignored) {
                    // not JSON: handlers that take raw bodies read raw
                }
            }
            body = b;
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The signed-in user from x-rni-access-token; 403 (invalid token) otherwise. */
        Store.U user() {
            if (user == null) {
                user = store.byToken(header("x-rni-access-token"));
                if (user == null) throw fail(403, "invalid access token");
            }
            return user;
        }

        /** A body field (snake_case) or a query/path parameter, as text; null when absent. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return params.get(k);
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) throw fail(422, k + " is required");
            return v;
        }

        int i(String k, int def) { String v = s(k); return v == null || v.isBlank() ? def : (int) Double.parseDouble(v); }

        Long l(String k) { String v = s(k); return v == null || v.isBlank() ? null : Long.valueOf(v); }

        long id() {
            try { return Long.parseLong(params.get("id")); } catch (RuntimeException e) { throw fail(404, "unknown id"); }
        }

        JsonObject obj(String k) { JsonElement e = body.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

        JsonArray arr(String k) { JsonElement e = body.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    }

    /**
     * Names the app's callers use for some request fields where the request class declares another
     * name; whichever the build ends up sending, it is read under the declared one.
     */
    private static final Map<String, String> ALIAS = Map.ofEntries(Map.entry("url_list", "receipts"),
            Map.entry("purchase_images", "goods"), Map.entry("purchase_items", "items"), Map.entry("purchase_non_items", "non_items"),
            Map.entry("force_satisfies", "force_satisfy_requests"), Map.entry("category_kind", "category_origin"),
            Map.entry("purchase_item_id", "id"), Map.entry("purchase_non_item_id", "id"), Map.entry("earned_on", "date"),
            Map.entry("income_category_id", "category_id"), Map.entry("spending_category_id", "item_category_id"),
            Map.entry("spending_category_kind", "item_category_origin"), Map.entry("sur_name", "surname"),
            Map.entry("first_name", "firstname"), Map.entry("id_token", "token"), Map.entry("email_token", "new_email"),
            Map.entry("zip_code", "zipcode"), Map.entry("check_result_id", "id"), Map.entry("point_rejudge_request_type", "kind"));

    /** camelCase keys to snake_case, so requests read alike whatever naming the client used. */
    static JsonElement snake(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(snake(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
        {
            String k = en.getKey().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            o.add(ALIAS.getOrDefault(k, k), snake(en.getValue()));
        }
        return o;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Date d) return new JsonPrimitive(iso(d.getTime()));
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(j(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v.getClass());
    }

    static JsonArray arr(Object... items) { return (JsonArray) j(List.of(items)); }

    static String str(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static long lng(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }

    static int num(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble(); }

    static boolean bool(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    static JsonObject obj(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    static JsonArray list(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    /** The item with this id, or 404. */
    static JsonObject find(Iterable<JsonObject> items, long id, String what) {
        for (JsonObject o : items) if (lng(o, "id") == id) return o;
        throw fail(404, "unknown " + what + " " + id);
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    /** Picks some keys of an object into a new one (missing keys become null). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src != null && src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    // ---- time ----

    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter REST = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final DateTimeFormatter GQL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    static long now() { return System.currentTimeMillis(); }

    /** REST timestamps, read by Gson's default Date adapter (ISO 8601 with millis). */
    static String iso(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).format(REST); }

    /** GraphQL DateTime scalar, read as yyyy-MM-dd'T'HH:mm:ssXXX by the app's adapter. */
    static String gql(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).format(GQL); }

    static String gql(String iso) { return iso == null ? null : gql(ms(iso)); }

    /** Parses an ISO timestamp or a plain yyyy-MM-dd date (start of that day). */
    static long ms(String s) {
        if (s == null || s.isBlank()) throw new IllegalStateException("date missing");
        if (s.length() <= 10) return LocalDate.parse(s).atStartOfDay(ZONE).toInstant().toEpochMilli();
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Instant.parse(s).toEpochMilli();
        }
    }

    static LocalDate day(long ms) { return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate(); }

    static LocalDate day(String isoOrDate) { return day(ms(isoOrDate)); }

    static long startOf(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }
}
