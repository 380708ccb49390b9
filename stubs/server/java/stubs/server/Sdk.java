package stubs.server;

import static stubs.server.Server.o;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the bundled beacon SDK's server: form posts answered with {"status":...}. Keeps the
 * extra info each SDK user id sent.
 */
final class Sdk {
    /** SDK user id -> {"extra1":..,"extra2":..}. */
    static final Map<String, JsonObject> EXTRAS = new ConcurrentHashMap<>();

    private Sdk() {}

    static void register() {
        Server.on("POST", "/sdk/api", Sdk::api);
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
