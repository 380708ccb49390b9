// Stand-in for the app's own server: the endpoints the bundled beacon and push SDK posts to
// (extra user info, notified contents, download groups).
package stubs.server;

import static stubs.server.Server.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the bundled beacon SDK's server: form posts answered with {"status":...}. Keeps the
 * extra info each SDK user id sent.
 */
public final class Sdk {
    /** SDK user id -> {"extra1":..,"extra2":..}. */
    static final Map<String, JsonObject> EXTRAS = new ConcurrentHashMap<>();
    /** SDK user id -> contents the operator sent to that user, oldest first. */
    static final Map<String, List<JsonObject>> SENT = new ConcurrentHashMap<>();
    /** SDK user id -> {"groups":[..],"usergroups":[..],"contents":[..]} the operator put the user in. */
    static final Map<String, JsonObject> GROUPS = new ConcurrentHashMap<>();

    private Sdk() {}

    static void register() {
        Server.on("POST", "/sdk/api", Sdk::api);
        Server.on("POST", "/sdk/notified_content", Sdk::notified);
        Server.on("POST", "/sdk/download_groups", Sdk::downloadGroups);
        Server.on("POST", "/sdk/user_status", Sdk::userStatus);
        Server.on("POST", "/sdk/device_token", Sdk::deviceToken);
        Server.on("POST", "/sdk/content_info", Sdk::contentInfo);
        Server.on("POST", "/sdk/logs", Sdk::logs);
        Server.on("POST", "/sdk/content_send_limit", Sdk::sendLimit);
        Server.on("POST", "/sdk/beacons", Sdk::beacons);
        Server.on("GET", "/sdk/terms", Sdk::terms);
        Server.on("POST", "/sdk/wildcard_beacon", Sdk::wildcardBeacon);
        Server.on("POST", "/sdk/conditional_content", Sdk::conditionalContent);
    }

    /** Beacons the operator registered by uuid, major and minor only: {"uuid","major","minor","id",...,"group_ids","groups","usergroups","contents"}. */
    static final List<JsonObject> WILDCARDS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void registerWildcardBeacon(JsonObject beacon) {
        WILDCARDS.add(beacon);
    }

    /** The registered beacon with the scanned uuid (dashes and case aside), major and minor; data is null for none. */
    private static Object wildcardBeacon(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        String uuid = f.getOrDefault("uuid", "").replace("-", "");
        for (JsonObject b : WILDCARDS)
            if (b.get("uuid").getAsString().replace("-", "").equalsIgnoreCase(uuid)
                    && String.valueOf(b.get("major").getAsInt()).equals(f.get("major"))
                    && String.valueOf(b.get("minor").getAsInt()).equals(f.get("minor")))
                return o("status", "ok", "data", b);
        return o("status", "ok", "data", null);
    }

    /** Content id -> the content whose condition the operator marked met (sent in full with the answer). */
    static final Map<String, JsonObject> CONDITIONS_MET = new ConcurrentHashMap<>();

    public static void conditionMet(JsonObject content) {
        CONDITIONS_MET.put(content.get("content_id").getAsString(), content);
    }

    /** Whether the condition of a content is met; a met one comes with its content and is asked again after an hour. */
    private static Object conditionalContent(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        JsonObject content = CONDITIONS_MET.get(f.getOrDefault("content_id", ""));
        long expires = System.currentTimeMillis() / 1000 + 3600;
        return o("status", "ok", "data", content == null
                ? o("condition_satisfied", false, "expires", 0)
                : o("condition_satisfied", true, "expires", expires, "content", content));
    }

    /** The terms of use page the SDK shows before the user agrees (?key= names the app). */
    private static Object terms(Server.Req r) {
        String key = r.params.get("key");
        if (key == null || key.isEmpty() || "null".equals(key))
            return new Server.Raw(403, "text/html; charset=utf-8", "<html><body>invalid api key</body></html>".getBytes(StandardCharsets.UTF_8));
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>Terms of use</h1>"
                + "<p>The app detects beacons near you and sends you their contents.</p></body></html>";
        return new Server.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Beacons the operator registered (beacon_id, uuid, major, minor, latitude, longitude, ...). */
    static final List<JsonObject> BEACONS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The operator registers a beacon (what the console would do). */
    public static void registerBeacon(JsonObject beacon) {
        BEACONS.add(beacon);
    }

    /** The registered beacons within range metres of lat/lng (every one when range is 0 or less). */
    private static Object beacons(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "NG", "message", "invalid api key");
        double lat = dbl(f.get("lat")), lng = dbl(f.get("lng"));
        int range = num(f.get("range"));
        JsonArray list = new JsonArray();
        for (JsonObject b : BEACONS)
            if (range <= 0 || metres(lat, lng, b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble()) <= range) list.add(b);
        return o("status", "OK", "data", o("interval", 600, "range", 5000, "location_distance_threshold", 185.4,
                "mask_beacon_id", 0, "mask_rssi", 0, "attribute_params", "", "holiday", new JsonArray(),
                "contents", new JsonArray(), "usergroups", new JsonArray(), "groups", new JsonArray(),
                "geofences", new JsonArray(), "beacons", list));
    }

    private static double dbl(String v) {
        try { return v == null ? 0 : Double.parseDouble(v); } catch (NumberFormatException e) { return 0; }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** SDK user id -> ids of contents that reached their send limit for that user. */
    static final Map<String, java.util.Set<Long>> LIMIT_REACHED = new ConcurrentHashMap<>();

    /** A content reached its send limit for an SDK user (what the server records as it sends). */
    public static void limitReached(long userId, long contentId) {
        LIMIT_REACHED.computeIfAbsent(String.valueOf(userId), k -> ConcurrentHashMap.newKeySet()).add(contentId);
    }

    /** Whether each asked content reached its send limit for the user; asked again after an hour. */
    private static Object sendLimit(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        java.util.Set<Long> reached = LIMIT_REACHED.getOrDefault(f.get("userdevice_id"), java.util.Set.of());
        JsonArray limits = new JsonArray();
        for (String id : f.getOrDefault("content_ids", "").split(",")) {
            if (id.isEmpty()) continue;
            long contentId = Long.parseLong(id.trim());
            limits.add(o("content_id", contentId, "limit_exceeded", reached.contains(contentId)));
        }
        return o("status", "ok", "data", o("send_limits", limits, "expires", System.currentTimeMillis() / 1000 + 3600));
    }

    /** SDK user id -> every log upload it sent (key removed), oldest first. */
    static final Map<String, List<JsonObject>> LOGS = new ConcurrentHashMap<>();

    /** The log uploads an SDK user sent. */
    public static List<JsonObject> logs(long userId) {
        return LOGS.getOrDefault(String.valueOf(userId), List.of());
    }

    /** Keeps a log upload (a JSON body) of a known SDK user; answers "OK" as the SDK expects. */
    private static Object logs(Server.Req r) {
        JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return o("status", "NG", "message", "invalid body");
        }
        if (!body.has("key") || body.get("key").getAsString().isEmpty()) return o("status", "NG", "message", "invalid api key");
        String user = body.has("userdevice_id") ? body.get("userdevice_id").getAsString() : null;
        if (user == null || !USER_STATUS.containsKey(user)) return o("status", "NG", "message", "unknown user");
        body.remove("key");
        LOGS.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(body);
        return o("status", "OK");
    }

    /** The operator changes a content it put in the user's download groups (what the console would do). */
    public static synchronized void updateContent(long userId, JsonObject content) {
        JsonObject all = GROUPS.get(String.valueOf(userId));
        if (all == null) return;
        JsonArray contents = all.getAsJsonArray("contents");
        for (int i = 0; i < contents.size(); i++)
            if (contents.get(i).getAsJsonObject().get("content_id").getAsLong() == content.get("content_id").getAsLong())
                contents.set(i, content);
    }

    /** One content of the user's download groups; content is null when the user has none by that id. */
    private static synchronized Object contentInfo(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        JsonObject all = GROUPS.get(f.get("userdevice_id"));
        if (all != null) for (var c : all.getAsJsonArray("contents"))
            if (String.valueOf(c.getAsJsonObject().get("content_id").getAsLong()).equals(f.get("content_id")))
                return o("status", "ok", "data", o("content", c.getAsJsonObject().deepCopy()));
        return o("status", "ok", "data", o("content", null));
    }

    /** SDK user ids handed out by the API-key check. */
    static final Map<String, Integer> USER_STATUS = new ConcurrentHashMap<>();
    /** API key -> user status the operator set (0 unless set); the status request names only the key. */
    static final Map<String, Integer> STATUS_BY_KEY = new ConcurrentHashMap<>();
    /** SDK user id -> push device token it registered. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static long lastUserId = 1000;

    /** The operator sets the user status of the SDK users of an API key (what the console would do). */
    public static void setUserStatus(String apiKey, int status) {
        STATUS_BY_KEY.put(apiKey, status);
    }

    /** The push device token the SDK user registered, or null. */
    public static String deviceToken(long userId) {
        return TOKENS.get(String.valueOf(userId));
    }

    /** The SDK's settings the server sends with the API-key check and the user status. */
    private static JsonObject settings() {
        return o("enable_security_mode", 0, "enable_detect_shared_beacon", 0, "agreement_not_required", 0,
                "disable_behavior_log", 0, "scan_interval", 60, "scan_duration", 10, "correct_imm", 1.0, "correct_near", 1.0,
                "scan_by_distance_interval", 0, "disable_realtime_sendlogs", 0, "locationlog_interval", 300,
                "get_status_interval", 600, "geofence_interval", 5, "geofence_duration", 300, "max_number_of_logs", 100,
                "disable_location_on_exitlog", 0, "android_ble_scan_mode", 0, "android_location_priority", 102,
                "android_location_interval_millis", 60000, "android_location_fastest_interval_millis", 30000,
                "send_logs_interval", 3600, "update_beacons_interval", 3600, "disable_unlisted_beacon_inquiries", 0,
                "conditional_content_request_interval", 300, "conditional_content_location_valid_period", 600,
                "debug_flag", 0, "android_location_min_update_distance_meters", 100.0, "record_useragent_flg", 0,
                "record_location_stay_log", 1);
    }

    /** API-key check: a known device keeps its id, a new one gets the next id; the settings come back. */
    private static synchronized Object apiKey(Map<String, String> f) {
        String user = f.getOrDefault("user_device_id", "0");
        if ("1".equals(f.get("newdevice")) || user.isEmpty() || "0".equals(user)) user = String.valueOf(++lastUserId);
        USER_STATUS.putIfAbsent(user, 0);
        JsonObject data = settings();
        data.addProperty("userdevice_id", Long.parseLong(user));
        return o("status", "ok", "data", data);
    }

    /** The status of a user the API-key check knows, with the settings. */
    private static Object userStatus(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        JsonObject data = settings();
        data.addProperty("user_status", STATUS_BY_KEY.getOrDefault(key, 0));
        return o("status", "ok", "data", data);
    }

    /** Stores the push token of a known SDK user. */
    private static Object deviceToken(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        String user = f.get("userdevice_id"), token = f.get("token");
        if (user == null || !USER_STATUS.containsKey(user)) return o("status", "ng", "message", "unknown user");
        if (token == null || token.isEmpty()) return o("status", "ng", "message", "no token");
        TOKENS.put(user, token);
        return o("status", "ok");
    }

    /**
     * The operator puts an SDK user in a download group (what the console would do): the group
     * (group_id, name, group_type, content_ids, beacons as "id/uuid/major/minor", geofences) and
     * the contents it names.
     */
    public static synchronized void addToGroup(long userId, JsonObject group, JsonObject... contents) {
        JsonObject all = GROUPS.computeIfAbsent(String.valueOf(userId),
                k -> o("groups", new JsonArray(), "usergroups", new JsonArray(), "contents", new JsonArray()));
        all.getAsJsonArray("groups").add(group);
        for (JsonObject c : contents) all.getAsJsonArray("contents").add(c);
    }

    /** The user's download groups; they may be asked again after an hour. */
    private static synchronized Object downloadGroups(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        JsonObject all = GROUPS.get(f.get("userdevice_id"));
        JsonObject data = all == null
                ? o("groups", new JsonArray(), "usergroups", new JsonArray(), "contents", new JsonArray())
                : all.deepCopy();
        data.addProperty("expires", System.currentTimeMillis() / 1000 + 3600);
        return o("status", "ok", "data", data);
    }

    /** The operator sends a push content to an SDK user (what the console would do). */
    public static synchronized void send(long userId, long contentId, String title, String message, int category) {
        SENT.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(o("content_id", contentId,
                "content_title", title, "content_msg", message, "content_send_category", category, "userdevice_id", userId));
    }

    /** A page of the contents sent to the user; send_category 0 means every category. */
    private static synchronized Object notified(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        int category = num(f.get("send_category")), page = Math.max(1, num(f.get("page"))), size = num(f.get("page_size"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : SENT.getOrDefault(f.get("userdevice_id"), List.of()))
            if (category == 0 || c.get("content_send_category").getAsInt() == category) all.add(c);
        int from = size > 0 ? Math.min(all.size(), (page - 1) * size) : 0, to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        JsonArray contents = new JsonArray();
        all.subList(from, to).forEach(contents::add);
        return o("status", "ok", "data", o("has_next", to < all.size(), "page", page, "page_size", size,
                "send_category", category, "contents", contents));
    }

    private static int num(String v) {
        try { return v == null ? 0 : Integer.parseInt(v); } catch (NumberFormatException e) { return 0; }
    }

    private static Object api(Server.Req r) {
        Map<String, String> f = form(r.raw);
        String key = f.get("key");
        if (key == null || key.isEmpty()) return o("status", "ng", "message", "invalid api key");
        String user = f.get("userdevice_id");
        if (f.containsKey("extra1") || f.containsKey("extra2")) {
            if (user == null || user.isEmpty() || "0".equals(user)) return o("status", "ng", "message", "unknown user");
            EXTRAS.put(user, o("extra1", f.getOrDefault("extra1", ""), "extra2", f.getOrDefault("extra2", "")));
            return o("status", "ok");
        }
        if (f.containsKey("newdevice")) return apiKey(f);
        return o("status", "ng", "message", "unknown request");
    }

    private static Map<String, String> form(byte[] raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
