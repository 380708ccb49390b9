// Stand-in for the app's own server: the in-memory state it keeps (users, sessions and everything
// they store) and the operator content read from stubs/server/seed.json.
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    final JsonObject seed;
    private long seq = 100000;
    private final SecureRandom rnd = new SecureRandom();

    final Map<Long, U> users = new LinkedHashMap<>();
    final Map<String, U> sessions = new HashMap<>();
    /** Last token "mailed" / code "texted" per address, for tests that play the user's inbox. */
    final Map<String, String> mailbox = new HashMap<>();
    final Map<String, String> smsbox = new HashMap<>();
    /** One-time mail tokens: token -> {user_id, kind, email}. */
    final Map<String, JsonObject> mailTokens = new HashMap<>();

    final Map<Long, JsonObject> commodities = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>(); // by phone number, its digits only
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> likes = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Campaign entries in arrival order: {campaign_id, user_id, at}. */
    final List<JsonObject> entries = new ArrayList<>();
    final Map<String, Long> sptvids = new HashMap<>();

    /** base replaces "${base}" in the seed, so its image URLs point at this server. */
    Store(String seedText, String base) {
        this.seed = JsonParser.parseString(seedText.replace("${base}", base)).getAsJsonObject();
        for (JsonObject c : objs(list(seed, "commodities"))) commodities.put(lng(c, "id"), c.deepCopy());
        for (JsonObject top : objs(list(seed, "categories"))) for (JsonObject ch : objs(list(top, "children"))) {
            for (String k : new String[] {"icon_id", "color_id"}) if (!ch.has(k)) ch.add(k, top.get(k));
            for (JsonObject g : objs(list(ch, "children")))
                for (String k : new String[] {"icon_id", "color_id"}) if (!g.has(k)) g.add(k, top.get(k));
        }
        for (JsonObject s : objs(list(seed, "shops"))) shops.put(str(s, "phone_number"), s.deepCopy());
    }

    /** The shop of a phone number however it is written ("03-1234-5678" or "0312345678"); null if none. */
    JsonObject shop(String phone) { return phone == null ? null : shops.get(phone.replaceAll("\\D", "")); }

    static String loadSeed() throws IOException {
        String prop = System.getProperty("stubs.server.seed");
        Path p = prop != null ? Paths.get(prop) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); p == null && dir != null; dir = dir.getParent()) {
            Path c = dir.resolve("stubs/server/seed.json");
            if (Files.exists(c)) p = c;
        }
        if (p != null) return Files.readString(p);
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IOException("stubs/server/seed.json not found");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    long nextId() { return ++seq; }

    String token() {
        byte[] b = new byte[18];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    JsonObject rule() { return seed.getAsJsonObject("rules"); }

    U byToken(String token) { return token == null ? null : sessions.get(token); }

    U byEmail(String email) {
        for (U u : users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    U byKey(String kind, String key) {
        for (U u : users.values()) if (key != null && key.equals(u.logins.get(kind))) return u;
        return null;
    }

    String signIn(U u) {
        String t = token();
        sessions.put(t, u);
        return t;
    }

    String mail(U u, String kind, String email) {
        String t = token();
        mailTokens.put(t, o("user_id", u.id, "kind", kind, "email", email));
        mailbox.put(email, t);
        return t;
    }

    JsonObject commodity(long id) {
        JsonObject c = commodities.get(id);
        if (c == null) throw fail(404, "unknown commodity " + id);
        return c;
    }

    JsonObject commodityByBarcode(String barcode) {
        for (JsonObject c : commodities.values()) if (barcode != null && barcode.equals(str(c, "barcode"))) return c;
        return null;
    }

    /** Seed item lists (campaigns, quests, ...) by id. */
    JsonObject seeded(String list, long id) { return find(objs(list(seed, list)), id, list); }

    /** A seed item named by a request body (not the path): unknown means a bad field, 422. */
    JsonObject ref(String list, long id) {
        try { return seeded(list, id); } catch (Fail f) { throw fail(422, f.getMessage()); }
    }

    /** A user of the app, with everything stored for them. */
    final class U {
        final long id = nextId();
        final String idHash = token().substring(0, 16);
        String email, password;
        final Map<String, String> logins = new HashMap<>(); // google/apple subject -> key
        boolean verified, locked;
        int failures;
        final JsonObject profile = new JsonObject();
        int money, coin, star;
        final List<JsonObject> purchases = new ArrayList<>();
        final List<JsonObject> incomes = new ArrayList<>();
        final List<JsonObject> categories = new ArrayList<>(); // user spending categories
        final Map<String, Integer> order = new HashMap<>(); // "origin:id" -> user priority
        final List<JsonObject> subscriptions = new ArrayList<>();
        final List<JsonObject> pointLogs = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<Long> readAnnouncements = new HashSet<>();
        final Map<Long, JsonObject> campaignState = new HashMap<>();
        final Map<Long, JsonObject> players = new LinkedHashMap<>(); // quest id -> player
        final List<JsonObject> shipping = new ArrayList<>();
        final List<String> deviceTokens = new ArrayList<>(), adIds = new ArrayList<>(), decided = new ArrayList<>();
        final List<JsonObject> opinions = new ArrayList<>(), answers = new ArrayList<>(), transfers = new ArrayList<>();
        final List<JsonObject> originals = new ArrayList<>(), scans = new ArrayList<>();
        final JsonObject tutorial = new JsonObject();
        long termsAgreed = -1, topicsTouched, adDay;
        int adUsed;
        boolean adOptOut;
        String phone, smsCode, pendingState;
        JsonObject dAccount, popup;
        final JsonObject aquos = o("registered", false, "agreed", false, "sptvid", null);
        final JsonObject bottle = o("bottle_value", 0.0, "watched_no_ads_count", 0, "watched_tutorial", false, "watched_with_ads_count", 0);
        final JsonObject shard = o("current_charge", 0, "day", 0, "charges", 0);

        U() {
            users.put(id, this);
            profile.addProperty("l10n", "JP");
            profile.addProperty("sms_authentication_status", false);
            for (JsonObject m : objs(list(seed, "messages"))) message(str(m, "title"), str(m, "body"), new JsonArray());
        }

        /** Credits (or debits, when negative) points and records the log the history screens list. */
        JsonObject credit(String kind, int value, String typename, String reasonable, String main, JsonElement detail) {
            if (kind.equals("code_money")) money += value;
            else coin += value;
            JsonObject log = o("id", nextId(), "kind", kind, "typename", typename, "reasonable_type", reasonable,
                    "date", day(now()).toString(), "at", iso(now()), "value", value, "main_text", main,
                    "sub_text", value >= 0 ? "+" + value : String.valueOf(value), "status", "APPROVED",
                    "icon_url", str(seed, "point_icon_url"), "detail", detail);
            pointLogs.add(0, log);
            return log;
        }

        JsonObject message(String title, String body, JsonArray pointLogIds) {
            String at = iso(now());
            JsonObject m = o("id", nextId(), "title", title, "body", body, "user_id", id, "published_at", at,
                    "read_at", null, "created_at", at, "updated_at", at, "term_start_at", at, "is_draft", false,
                    "is_link", false, "lang2d", "ja", "point_log_ids", pointLogIds);
            messages.add(0, m);
            return m;
        }

        JsonObject purchase(long id) {
            for (JsonObject p : purchases) if (lng(p, "id") == id || lng(p, "expense_id") == id) return p;
            throw fail(404, "unknown purchase " + id);
        }

        int age() {
            String born = str(profile, "born_at");
            if (born == null || born.length() < 10) return num(profile, "age");
            return java.time.Period.between(java.time.LocalDate.parse(born.substring(0, 10)), day(now())).getYears();
        }
    }

    static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (!e.isJsonNull() && e.getAsString().equals(v)) return true;
        return false;
    }
}
