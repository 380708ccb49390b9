// Stand-in for the app's own server: accounts (sign-up, sign-in, auth, profile, SMS check,
// password and e-mail tokens, withdrawal), terms, tutorial, devices, connections, enquetes, files;
// also Google's OAuth token endpoint, for the server auth codes of the Google sign-in stand-in, and
// Apple's sign-in page, which links back into the app with an identity token for an Apple ID.
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class Accounts {
    private Accounts() {}

    private static final String[] PROFILE_KEYS = {"sex_id", "born_at", "marriage_status_id", "employment_type_id",
            "job_kind_id", "size_of_family", "size_of_children", "zipcode", "address1_id", "address2",
            "pex_account_number", "waon_card_no", "surname", "firstname", "age", "l10n"};

    static void register() {
        on("POST", "/v1/sign_up", r -> signUp(r, "mail", null));
        on("POST", "/v1/sign_up/google", r -> signUp(r, "google", r.need("identifier")));
        on("POST", "/v1/sign_up/apple", r -> signUp(r, "apple", appleSubject(r.need("token"))));
        on("POST", "/v1/sign_in", Accounts::signIn);
        on("POST", "/v1/sign_in/google", r -> snsSignIn("google", googleSubject(r.s("token"), r.need("identifier"))));
        on("POST", "/oauth2/v4/token", r -> {
            Map<String, String> f = form(new String(r.raw, StandardCharsets.UTF_8));
            String code = f.get("code");
            // Only grant_type and the code are checked in this stub; Google's token endpoint also
            // requires client_id and redirect_uri, plus a client secret or a PKCE code verifier,
            // and this handler ignores all of them.
            if (!"authorization_code".equals(f.get("grant_type")) || code == null || !code.startsWith("code."))
                throw fail(400, "invalid_grant");
            // The access token here is built from the code itself, and the reply carries only
            // access_token, token_type and expires_in; Google issues opaque access tokens and also
            // returns scope, and a refresh token or ID token depending on the request.
            return o("access_token", "gtok." + code.substring(5), "token_type", "Bearer", "expires_in", 3600);
        });
        on("POST", "/v1/sign_in/apple", r -> snsSignIn("apple", appleSubject(r.need("token"))));
        // Sign in with Apple (the login page the app opens in the browser): a link per Apple ID the
        // stand-in knows and one for a new Apple ID, each back into the app with the state given.
        on("GET", "/apple/login", r -> {
            // Unlike Apple's own sign-in page, this stub asks for no credentials and offers one
            // link per known Apple ID plus one for a new ID. Apple's page signs the user in with
            // the Apple ID's password and returns to the registered redirect URI, by a form POST
            // when name or email is requested.
            String state = r.need("state");
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><body><h1>Sign in with Apple</h1>");
            for (Store.U u : store.users.values())
                if (u.logins.containsKey("apple")) page.append(appleLink(u.logins.get("apple"), u.email, state, u.email != null ? u.email : u.logins.get("apple")));
            String sub = "apple-" + store.token().substring(0, 12);
            page.append(appleLink(sub, sub + "@privaterelay.apple.example", state, "Use another Apple ID"));
            return new Raw(200, "text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/v1/auth", r -> {
            Store.U u = r.user();
            if (u.locked) throw fail(423, "account locked");
            return o("result", "ok", "contents", o("user_id", u.id, "result", "ok", "profile", profileData(u)));
        });
        on("POST", "/v1/reset_password_token", Accounts::resetPassword);
        on("POST", "/v1/update_email_token", r -> {
            Store.U u = r.user();
            String email = r.need("new_email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "new_email is invalid");
            if (store.byEmail(email) != null) throw fail(409, "email already taken");
            store.mail(u, "email", email);
            return null;
        });
        on("POST", "/v1/withdraw", r -> {
            Store.U u = r.user();
            u.opinions.add(o("kind", "withdraw", "reason", r.s("reason"), "at", iso(now())));
            store.users.remove(u.id);
            store.sessions.values().removeIf(x -> x == u);
            store.sptvids.values().removeIf(x -> x == u.id);
            return null;
        });

        on("GET", "/v1/my/profile", r -> o("result", "ok", "contents", myProfile(r.user())));
        on("POST", "/v1/my/profile/update_part", Accounts::updateProfile);
        on("GET", "/v1/master/profile", r -> o("result", "ok", "contents", store.seed.get("profile_master")));
        on("GET", "/v1/master/address/find_by_code", r -> {
            String code = r.need("code").replace("-", "");
            JsonElement hit = store.seed.getAsJsonObject("zipcodes").get(code);
            return o("result", "ok", "contents", hit == null ? new JsonArray() : hit);
        });

        on("POST", "/v1/my/sms_authentications", r -> {
            Store.U u = r.user();
            String phone = r.s("phone_number") != null ? r.s("phone_number") : r.need("value");
            if (!phone.replace("-", "").matches("0\\d{9,10}")) throw fail(422, "phone_number is invalid");
            u.phone = phone;
            u.smsCode = String.format("%06d", (store.nextId() * 7919) % 1000000);
            store.smsbox.put(phone, u.smsCode);
            return o("result", "ok");
        });
        on("POST", "/v1/my/sms_authentications/check", r -> {
            Store.U u = r.user();
            String code = r.need("authentication_code");
            if (u.smsCode == null || !u.smsCode.equals(code)) throw fail(422, "authentication code does not match");
            u.smsCode = null;
            u.profile.addProperty("sms_authentication_status", true);
            u.profile.addProperty("phone_number", u.phone);
            return o("result", "ok");
        });

        on("GET", "/v1/my/terms_of_service/check_agreement", r -> {
            JsonObject terms = store.seed.getAsJsonObject("terms");
            boolean ok = r.user().termsAgreed == lng(terms.getAsJsonObject("term"), "id");
            return o("latest", terms, "result", ok ? "ok" : "ng");
        });
        on("POST", "/v1/my/terms_of_service/agree", r -> {
            r.user().termsAgreed = lng(store.seed.getAsJsonObject("terms").getAsJsonObject("term"), "id");
            return null;
        });
        on("GET", "/v1/my/tutorial_status", r -> {
            JsonObject t = new JsonObject();
            for (String k : new String[] {"purchase", "quest", "review", "scan", "purchase_tutorial"})
                t.add(k, j(str(r.user().tutorial, k)));
            return o("result", "ok", "contents", t);
        });
        on("PUT", "/v1/my/tutorial_status/progress", r -> {
            String kind = r.need("kind");
            if (!kind.matches("purchase|quest|review|scan|purchase_tutorial")) throw fail(422, "unknown kind " + kind);
            if (!r.user().tutorial.has(kind)) r.user().tutorial.addProperty(kind, iso(now()));
            return null;
        });
        on("POST", "/v1/my/device_tokens", r -> {
            String t = r.need("device_token");
            if (!r.user().deviceTokens.contains(t)) r.user().deviceTokens.add(t);
            return null;
        });
        on("POST", "/v1/my/advertising_identifiers", r -> {
            String v = r.need("value");
            if (!r.user().adIds.contains(v)) r.user().adIds.add(v);
            r.user().adOptOut = false;
            return o("result", "ok");
        });
        on("POST", "/v1/my/advertising_identifiers/optout", r -> {
            r.user().adOptOut = true;
            r.user().adIds.clear();
            return o("result", "ok");
        });
        on("GET", "/v1/versions/published_version", r -> o("result", "ok", "contents", store.seed.get("versions")));
        on("POST", "/v1/opinions", r -> {
            JsonObject op = r.obj("opinion");
            String text = op == null ? null : str(op, "message") != null ? str(op, "message") : str(op, "body");
            if (text == null || text.isBlank()) throw fail(422, "message is required");
            Store.U u = store.byToken(r.header("x-rni-access-token"));
            op.addProperty("at", iso(now()));
            if (u != null) u.opinions.add(op);
            return null;
        });

        on("GET", "/v1/my/connections", r -> o("result", "ok", "contents",
                o("connections", o("d_account", copy(r.user().dAccount)))));
        on("GET", "/v1/my/connections/d_account/auth_url", r -> {
            Store.U u = r.user();
            u.pendingState = store.token();
            return o("result", "ok", "url", str(store.seed, "d_account_auth_url") + "?state=" + u.pendingState);
        });
        on("POST", "/v1/my/connections/d_account", r -> {
            Store.U u = r.user();
            String code = r.need("code"), state = r.need("state");
            if (!state.equals(u.pendingState)) throw fail(400, "state does not match");
            u.pendingState = null;
            u.dAccount = o("origin", "d_account", "d_pt_number", code);
            return o("result", "ok");
        });
        on("DELETE", "/v1/my/connections/d_account", r -> {
            if (r.user().dAccount == null) throw fail(404, "no d account connected");
            r.user().dAccount = null;
            return o("result", "ok");
        });

        on("GET", "/v1/my/enquetes/{id}.json", Accounts::enquete);
        on("POST", "/v1/my/answer", Accounts::answer);

        on("POST", "/files", r -> {
            if (r.raw.length == 0) throw fail(422, "file is empty");
            String name = store.token();
            store.files.put(name, r.raw);
            store.files.put(name + ".type", String.valueOf(r.header("Content-Type")).getBytes(StandardCharsets.UTF_8));
            return o("path", "files/" + name, "url", url() + "files/" + name);
        });
        on("GET", "/files/{name}", r -> {
            byte[] b = store.files.get(r.params.get("name"));
            if (b == null) throw fail(404, "unknown file");
            return new Raw(200, new String(store.files.get(r.params.get("name") + ".type"), StandardCharsets.UTF_8), b);
        });
    }

    // ---- sign-up / sign-in ----

    private static Object signUp(Server.Req r, String kind, String key) {
        String email = kind.equals("apple") ? r.s("email") : r.need("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(422, "email is invalid");
        String password = kind.equals("mail") ? r.need("password") : null;
        if (password != null && password.length() < num(store.rule(), "min_password_length"))
            throw fail(422, "password is too short");
        if ((email != null && store.byEmail(email) != null) || (key != null && store.byKey(kind, key) != null))
            throw fail(409, "already registered");
        Store.U u = store.new U();
        u.email = email;
        u.password = password;
        u.verified = !kind.equals("mail");
        if (key != null) u.logins.put(kind, key);
        JsonObject p = r.obj("profile");
        if (p != null) for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getValue().isJsonNull()) u.profile.add(e.getKey(), e.getValue());
        if (email != null) u.profile.addProperty("email", email);
        if (kind.equals("mail")) store.mail(u, "sign_up", email);
        return o("result", "ok", "contents", o("id_hash", u.idHash));
    }

    private static Object signIn(Server.Req r) {
        String token = r.s("token");
        if (token != null && r.s("password") == null) {
            JsonObject t = store.mailTokens.remove(token);
            Store.U u = t == null ? null : store.users.get(lng(t, "user_id"));
            if (u == null) throw fail(400, "token is invalid or used");
            if ("reset".equals(str(t, "kind"))) { u.locked = false; u.failures = 0; }
            if (u.locked) throw fail(423, "account locked");
            if ("email".equals(str(t, "kind"))) {
                if (store.byEmail(str(t, "email")) != null) throw fail(409, "email already taken");
                u.email = str(t, "email");
                u.profile.addProperty("email", u.email);
            }
            u.verified = true;
            return session(u);
        }
        String email = r.need("email"), password = r.need("password");
        Store.U u = store.byEmail(email);
        if (u == null || u.password == null) throw fail(400, "email or password is wrong");
        if (u.locked) throw fail(423, "account locked");
        if (!u.password.equals(password)) {
            if (++u.failures >= num(store.rule(), "lock_after_failures")) u.locked = true;
            throw fail(u.locked ? 423 : 400, "email or password is wrong");
        }
        u.failures = 0;
        return session(u);
    }

    private static Object snsSignIn(String kind, String key) {
        Store.U u = store.byKey(kind, key);
        if (u == null) return o("result", "not_exist_code_user", "contents", null);
        if (u.locked) throw fail(423, "account locked");
        return session(u);
    }

    private static JsonObject session(Store.U u) {
        return o("result", "ok", "contents", o("access_token", store.signIn(u), "user_id", u.id, "profile", profileData(u)));
    }

    /** The Google account an access token of the token endpoint was issued for, when the identifier is its id or address. */
    private static String googleSubject(String token, String identifier) {
        if (token == null || !token.startsWith("gtok.")) return identifier;
        String[] account = new String(Base64.getUrlDecoder().decode(token.substring(5)), StandardCharsets.UTF_8).split("\n");
        if (!identifier.equals(account[0]) && !identifier.equals(account[1])) throw fail(401, "token is not the identifier's");
        return account[0];
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new java.util.HashMap<>();
        for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) f.put(java.net.URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * A link back into the app (code://apple) with an identity token (a JWT of the Apple ID and its
     * address, its claims padded until they read alike in both Base64 alphabets, as the app reads the
     * standard one), a code and the state.
     */
    private static String appleLink(String sub, String email, String state, String label) {
        String claims = GSON.toJson(o("sub", sub, "email", email));
        while (Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)).matches(".*[-_].*")) claims += " ";
        // Apple signs its identity tokens with RS256, naming a key id in the header, and includes
        // iss, aud, exp and iat claims. Here the signature part is a fixed word and the claims
        // hold only sub and email, with spaces appended by the loop above.
        String token = "e30." + Base64.getUrlEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        java.util.function.Function<String, String> q = v -> java.net.URLEncoder.encode(v, StandardCharsets.UTF_8);
        return "<p><a href=\"code://apple?type=appleid&id_token=" + q.apply(token) + "&code=" + q.apply(store.token())
                + "&state=" + q.apply(state) + "\">" + label + "</a></p>";
    }

    /** The subject of an Apple identity token (a JWT); a token that is not one stands for itself. */
    private static String appleSubject(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("sub")) return claims.get("sub").getAsString();
        } catch (RuntimeException ignored) {
            // not a JWT
        }
        return token;
    }

    private static Object resetPassword(Server.Req r) {
        String email = r.s("email") != null ? r.s("email") : r.s("identifier");
        Store.U u = email != null ? store.byEmail(email) : r.user();
        if (u == null || u.email == null) throw fail(422, "email is not registered");
        String last = store.mailbox.get(u.email + "#reset_at");
        if (last != null && now() - Long.parseLong(last) < 1000L * num(store.rule(), "reset_interval_sec"))
            throw fail(409, "requested too often");
        store.mail(u, "reset", u.email);
        store.mailbox.put(u.email + "#reset_at", String.valueOf(now()));
        return o("result", "ok", "result_code", "sent");
    }

    // ---- profile ----

    static JsonObject profileData(Store.U u) {
        JsonObject p = pick(u.profile, "email", "sex_id", "age", "born_at", "surname", "firstname", "address1_id", "address2",
                "zipcode", "employment_type_id", "marriage_status_id", "job_kind_id", "sms_authentication_status", "l10n");
        p.addProperty("email", u.email);
        p.addProperty("age", u.age());
        for (String k : new String[] {"sex_id", "address1_id"}) if (p.get(k).isJsonNull()) p.addProperty(k, 0);
        return p;
    }

    private static JsonObject myProfile(Store.U u) {
        JsonObject p = pick(u.profile, "sex_id", "address1_id", "born_at", "marriage_status_id", "employment_type_id",
                "job_kind_id", "size_of_family", "size_of_children", "zipcode", "address2", "pex_account_number", "waon_card_no");
        p.addProperty("email", u.email == null ? "" : u.email);
        p.addProperty("age", u.age());
        p.addProperty("sms_authentication_status", bool(u.profile, "sms_authentication_status"));
        p.add("targeting_ad_slot_1", j(str(u.profile, "sex_id")));
        p.add("targeting_ad_slot_2", j(u.age() > 0 ? String.valueOf(u.age() / 10 * 10) : null));
        p.add("targeting_ad_slot_3", j(str(u.profile, "address1_id")));
        p.add("targeting_ad_slot_4", j(str(u.profile, "job_kind_id")));
        return p;
    }

    private static Object updateProfile(Server.Req r) {
        Store.U u = r.user();
        JsonObject in = r.obj("profile") != null ? r.obj("profile") : r.body;
        JsonObject master = store.seed.getAsJsonObject("profile_master");
        for (String k : PROFILE_KEYS) {
            if (!in.has(k)) continue;
            JsonElement v = in.get(k);
            String s = v.isJsonNull() ? null : v.getAsString();
            if (k.equals("born_at") && s != null && !s.isEmpty()) day(s.substring(0, Math.min(10, s.length())));
            if (k.equals("sex_id") && s != null && !inMaster(master.getAsJsonArray("sex"), s)) throw fail(422, "sex_id is invalid");
            if (k.equals("pex_account_number") || k.equals("waon_card_no")) {
                if (s == null || !s.matches("\\d{" + num(store.rule(), k + "_length") + "}")) throw fail(422, k + " is invalid");
                for (Store.U o : store.users.values())
                    if (o != u && s.equals(str(o.profile, k))) throw fail(422, k + " is used by another account");
            }
            u.profile.add(k, v);
        }
        return null;
    }

    private static boolean inMaster(JsonArray list, String id) {
        for (JsonObject m : objs(list)) if (String.valueOf(num(m, "id")).equals(id) || str(m, "id").equals(id)) return true;
        return false;
    }

    // ---- enquetes ----

    private static Object enquete(Server.Req r) {
        Store.U u = r.user();
        JsonObject e = store.seeded("enquetes", r.id());
        JsonArray missing = missingProfiles(u, e);
        if (!missing.isEmpty()) return o("result", "ng", "contents", null, "error", o("missing_profiles", missing));
        JsonObject c = pick(e, "id", "title", "quest_id", "questions");
        c.add("last_evidence_commodity", evidence(u, lng(e, "quest_id")));
        return o("result", "ok", "contents", c, "error", null);
    }

    /** Profile fields the enquete needs that the user has not filled in. */
    private static JsonArray missingProfiles(Store.U u, JsonObject enquete) {
        JsonArray missing = new JsonArray();
        for (JsonElement k : list(enquete, "required_profiles")) {
            JsonElement v = u.profile.get(k.getAsString());
            if (v == null || v.isJsonNull() || v.getAsString().isEmpty()) missing.add(k);
        }
        return missing;
    }

    /** The latest purchased item of a commodity the quest asks for, with its receipts. */
    private static JsonElement evidence(Store.U u, long questId) {
        JsonObject quest;
        try { quest = store.seeded("quests", questId); } catch (Fail f) { return j(null); }
        for (JsonObject p : u.purchases) for (JsonObject it : objs(list(p, "items")))
            for (JsonObject t : objs(list(quest, "tasks"))) for (JsonObject c : objs(list(t, "commodities")))
                if (lng(c, "commodity_id") == lng(it, "commodity_id")) {
                    JsonObject cm = store.commodity(lng(it, "commodity_id"));
                    return o("id", lng(cm, "id"), "name", str(cm, "name"), "maker_name", str(cm, "maker_name"),
                            "image", str(cm, "image"), "receipt_urls", list(p, "receipts"));
                }
        return j(null);
    }

    private static Object answer(Server.Req r) {
        Store.U u = r.user();
        JsonObject e = store.seeded("enquetes", r.i("enquete_id", -1));
        if (!missingProfiles(u, e).isEmpty()) return o("result", "ng", "error", o("message", "profile is missing " + missingProfiles(u, e)));
        for (JsonObject q : objs(list(e, "questions"))) {
            String key = "a" + num(q, "id");
            if ("fa".equals(str(q, "qtype"))) key += "_" + num(objs(list(q, "texts")).get(0), "id");
            JsonElement v = r.body.get(key);
            boolean empty = v == null || v.isJsonNull() || (v.isJsonArray() && v.getAsJsonArray().isEmpty())
                    || (v.isJsonPrimitive() && v.getAsString().isBlank());
            if (empty && !bool(q, "optional")) return o("result", "ng", "error", o("message", "question " + num(q, "id") + " is not answered"));
            if (!empty && "file".equals(str(q, "qtype"))) for (JsonElement f : v.getAsJsonArray()) {
                byte[] type = store.files.get(f.getAsString().substring(f.getAsString().lastIndexOf('/') + 1) + ".type");
                if (type == null || !new String(type, StandardCharsets.UTF_8).startsWith("image/"))
                    return o("result", "ng", "error", o("message", "question " + num(q, "id") + " names no uploaded image"));
            }
        }
        JsonObject player = Rewards.playerById(u, r.i("player_id", -1));
        if (player == null) throw fail(404, "unknown player");
        for (JsonObject a : u.answers)
            if (lng(a, "enquete_id") == lng(e, "id") && lng(a, "player_id") == lng(player, "id"))
                return o("result", "ng", "error", o("message", "already answered"));
        if (Rewards.completeTask(u, player, "enquete", r.i("origin_id", -1)) == null)
            return o("result", "ng", "error", o("message", "this enquete is not the quest's next task"));
        JsonObject a = r.body.deepCopy();
        a.addProperty("at", iso(now()));
        u.answers.add(a);
        return o("result", "ok", "error", null);
    }
}
