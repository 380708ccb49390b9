// Stand-in for the app's own server: points and exchanges, campaigns (entries and draws), quests and
// their tasks, ad chances, messages, announcements, topics, reviews and likes, shipping details.
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Rewards {
    private Rewards() {}

    static void register() {
        on("GET", "/v1/my/points", r -> {
            Store.U u = r.user();
            int pending = 0;
            for (JsonObject l : u.pointLogs) if ("PENDING".equals(str(l, "status")) && "code_money".equals(str(l, "kind"))) pending += num(l, "value");
            return o("result", "ok", "contents", o("code_money", u.money, "code_point", u.coin, "code_star", u.star,
                    "unapproved_code_money", pending, "will_expire_code_money", 0));
        });
        on("POST", "/v1/my/points/exchange", Rewards::exchange);
        // The point aggregator's exchange page, which the app opens in a web view with the user's
        // token header; its form posts back with the token in a hidden field, as a browser would.
        on("GET", "/v1/my/dot_money", r -> teldeDorPage(r.user(), r.header("x-rni-access-token"), null));
        on("GET", "/dot_money/exchange", Rewards::teldeDorExchange);
        // Its history page, which point history opens from an aggregator exchange's row.
        on("GET", "/v1/my/dot_money/history", r -> {
            StringBuilder rows = new StringBuilder();
            for (JsonObject l : r.user().pointLogs)
                if (str(l, "typename").startsWith("UserPointExchangeTeldeDor")) rows.append("<li>").append(-num(l, "value")).append(" pt</li>");
            return html("<ul>" + rows + "</ul><a href=\"code-dot-money://webview_close\">Back to the app</a>");
        });

        on("GET", "/v1/my/campaigns", r -> {
            Store.U u = r.user();
            boolean withConditional = Boolean.parseBoolean(r.s("with_conditional"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : objs(list(store.seed, "campaigns"))) {
                if (!withConditional && obj(c, "condition") != null) continue;
                JsonObject st = state(u, lng(c, "id"));
                boolean open = ms(str(c, "start")) <= now() && now() <= ms(str(c, "end"));
                if (open || num(st, "entry_count") > 0 && str(st, "read_at") == null) list.add(campaign(u, c));
            }
            list.sort(Comparator.comparingInt((JsonObject c) -> num(c, "order")).thenComparingInt(c -> -num(c, "priority")));
            return o("result", "ok", "contents", j(list));
        });
        on("GET", "/v1/my/campaigns/{id}", r -> o("result", "ok", "contents", campaign(r.user(), store.seeded("campaigns", r.id()))));
        on("POST", "/v1/my/campaigns/read", Rewards::draw);
        on("PUT", "/v1/my/campaigns/watch_result", r -> {
            Store.U u = r.user();
            for (JsonElement id : r.arr("ids")) store.seeded("campaigns", id.getAsLong());
            for (JsonElement id : r.arr("ids")) state(u, id.getAsLong()).addProperty("watched_result_at", iso(now()));
            return null;
        });
        on("POST", "/v1/my/campaigns/try_entry_conditional_campaign", Rewards::conditionalEntry);

        on("GET", "/v1/my/quests", r -> {
            Store.U u = r.user();
            JsonArray a = new JsonArray();
            for (JsonObject q : objs(list(store.seed, "quests"))) {
                JsonObject p = player(u, q);
                if (p != null) a.add(quest(u, q, p));
            }
            return o("result", "ok", "contents", a);
        });
        on("GET", "/v1/my/quests/{id}", r -> {
            JsonObject q = store.seeded("quests", r.id());
            JsonObject p = player(r.user(), q);
            if (p == null) throw fail(404, "quest is not open");
            return o("result", "ok", "contents", quest(r.user(), q, p));
        });
        on("POST", "/v1/my/quests/watch", r -> {
            for (JsonObject p : r.user().players.values()) p.addProperty("watched", true);
            return null;
        });
        on("POST", "/v1/my/quests/read", r -> {
            JsonObject p = playerById(r.user(), Long.parseLong(r.need("player_id")));
            if (p == null) throw fail(404, "unknown player");
            p.addProperty("read", true);
            return null;
        });
        on("POST", "/v1/my/tasks", Rewards::doneTasks);
        on("PUT", "/v1/my/tasks/{id}", r -> {
            Store.U u = r.user();
            for (JsonObject p : u.players.values()) for (JsonObject t : objs(list(p, "tasks")))
                if (lng(t, "task_id") == r.id() || lng(t, "id") == r.id()) {
                    if (!"ext_link".equals(str(t, "task_type"))) throw fail(422, "task is not a link task");
                    if (str(t, "done_at") == null && completeTask(u, p, "ext_link", lng(t, "origin_id")) == null)
                        throw fail(422, "an earlier task is not done");
                    return null;
                }
            throw fail(404, "unknown task " + r.id());
        });

        on("GET", "/v1/my/ad_chance", r -> o("result", "ok", "contents", adChance(r.user())));
        on("POST", "/v1/my/ad_chance", Rewards::useAdChance);

        on("GET", "/v1/my/messages", r -> o("result", "ok", "contents", j(r.user().messages)));
        on("PUT", "/v1/my/messages/{id}", r -> {
            JsonObject m = find(r.user().messages, r.id(), "message");
            if (str(m, "read_at") == null) m.addProperty("read_at", iso(now()));
            return null;
        });
        on("GET", "/v1/my/announcements", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : objs(list(store.seed, "announcements"))) {
                if (ms(str(n, "published_at")) > now()) continue;
                JsonObject out = pick(n, "id", "title", "body", "published_at", "is_link");
                out.add("read_at", j(r.user().readAnnouncements.contains(lng(n, "id")) ? iso(now()) : null));
                a.add(out);
            }
            return o("result", "ok", "contents", a);
        });
        // An operator's popup for one account (the account's token header; id, title, body, image_url, deeplink_url), until its announcement is read.
        on("POST", "/admin/popup", r -> { r.user().popup = r.body; return null; });
        on("GET", "/v1/my/announcements/popup", r -> {
            Store.U u = r.user();
            if (u.popup != null && !u.readAnnouncements.contains(lng(u.popup, "id")))
                return o("contents", pick(u.popup, "id", "title", "body", "image_url", "deeplink_url"));
            for (JsonObject p : objs(list(store.seed, "popups")))
                if (ms(str(p, "start")) <= now() && now() <= ms(str(p, "end")))
                    return o("contents", pick(p, "id", "title", "body", "image_url", "deeplink_url"));
            return o("contents", null);
        });
        on("PUT", "/v1/my/announcements/{id}", r -> {
            r.user().readAnnouncements.add(lng(store.seeded("announcements", r.id()), "id"));
            return null;
        });
        on("GET", "/v1/my/topics/check", r -> {
            Store.U u = r.user();
            boolean fresh = false;
            for (JsonObject m : u.messages) fresh |= ms(str(m, "created_at")) > u.topicsTouched;
            for (JsonObject n : objs(list(store.seed, "announcements")))
                fresh |= ms(str(n, "published_at")) > u.topicsTouched && ms(str(n, "published_at")) <= now();
            return o("result", "ok", "contents", o("status", fresh ? "not_seen_yet" : "already_seen"));
        });
        on("POST", "/v1/my/topics/touch", r -> {
            r.user().topicsTouched = now();
            return null;
        });

        on("POST", "/v1/my/reviews", Rewards::review);
        on("PUT", "/v1/my/commodity_review/image_refs", r -> {
            JsonObject im = image(r.user(), Long.parseLong(r.need("id")));
            if (r.s("kind") != null) im.addProperty("kind", r.i("kind", 1));
            if (r.s("public") != null) im.addProperty("public", bool(r.body, "public"));
            return null;
        });
        on("DELETE", "/v1/my/commodity_review/image_refs", r -> {
            JsonObject im = image(r.user(), Long.parseLong(r.need("id")));
            for (JsonObject rv : store.reviews) list(rv, "images").remove(im);
            return null;
        });
        on("GET", "/v1/my/commodity_reviews", Rewards::likedReviews);
        on("GET", "/v1/my/commodity_reviews/status", r -> {
            Store.U u = r.user();
            int n = 0;
            for (JsonObject rv : store.reviews) if (lng(rv, "user_id") == u.id) for (JsonObject lk : likesOf(lng(rv, "id")))
                if (str(rv, "like_confirmed_at") == null || ms(str(lk, "liked_at")) > ms(str(rv, "like_confirmed_at"))) n++;
            return o("result", "ok", "contents", o("like", o("unconfirmed", n > 0, "unconfirmed_count", n)));
        });
        on("POST", "/v1/my/likes", r -> {
            Store.U u = r.user();
            JsonObject rv = find(store.reviews, Long.parseLong(r.need("commodity_review_id")), "review");
            for (JsonObject lk : likesOf(lng(rv, "id"))) if (lng(lk, "user_id") == u.id) throw fail(409, "already liked");
            JsonObject lk = o("id", store.nextId(), "review_id", lng(rv, "id"), "user_id", u.id, "liked_at", iso(now()));
            store.likes.add(lk);
            return o("contents", o("id", lng(lk, "id")));
        });
        on("DELETE", "/v1/my/likes/{id}", r -> {
            Store.U u = r.user();
            if (!store.likes.removeIf(lk -> lng(lk, "id") == r.id() && lng(lk, "user_id") == u.id)) throw fail(404, "unknown like");
            return null;
        });

        on("GET", "/v1/my/shipping_informations", r -> {
            Store.U u = r.user();
            JsonObject c = store.seeded("campaigns", Long.parseLong(r.need("id")));
            Long saved = null;
            for (JsonObject s : u.shipping) if (lng(s, "campaign_id") == lng(c, "id")) saved = lng(s, "id");
            return o("result", "ok", "contents", o("title", str(c, "gift_title"), "image_url",
                    str(c.getAsJsonObject("images"), "thumb"), "shipping_information", o("id", saved)));
        });
        on("POST", "/v1/my/shipping_informations", r -> {
            Store.U u = r.user();
            JsonObject c = store.seeded("campaigns", Long.parseLong(r.need("id")));
            if (num(state(u, lng(c, "id")), "won_count") == 0) throw fail(422, "no prize to ship");
            JsonObject s = shippingFields(r);
            s.addProperty("id", store.nextId());
            s.addProperty("campaign_id", lng(c, "id"));
            u.shipping.add(s);
            return null;
        });
        on("PUT", "/v1/my/shipping_informations/{id}", r -> {
            JsonObject s = find(r.user().shipping, r.id(), "shipping information"), in = shippingFields(r);
            for (String k : in.keySet()) s.add(k, in.get(k));
            return null;
        });

        on("POST", "/v1/my/rejudge_requests", r -> {
            Store.U u = r.user();
            List<JsonObject[]> hits = new ArrayList<>();
            for (JsonObject c : objs(r.body.has("check_results") ? r.arr("check_results") : r.arr("items"))) {
                JsonObject hit = null;
                for (JsonObject l : u.pointLogs) for (JsonObject d : details(l))
                    if (String.valueOf(lng(c, "id")).equals(str(d, "checkResultId"))) hit = d;
                if (hit == null) throw fail(404, "unknown check result " + lng(c, "id"));
                hits.add(new JsonObject[] {hit, c});
            }
            if (hits.isEmpty()) throw fail(422, "check_results is required");
            for (JsonObject[] h : hits) {
                if (bool(h[0], "rejudgeDone")) throw fail(409, "already requested");
                h[0].add("claim", j(str(h[1], "claim")));
                h[0].addProperty("rejudgeDone", true);
            }
            return null;
        });
    }

    // ---- points ----

    private static Object exchange(Server.Req r) {
        Store.U u = r.user();
        String to = r.need("to");
        int point = Integer.parseInt(r.need("point"));
        JsonObject ex = store.seed.getAsJsonObject("exchange");
        JsonObject dest = ex.getAsJsonObject(to);
        if (dest == null) throw fail(422, "unknown exchange destination " + to);
        boolean available = switch (to) {
            case "d_point" -> u.dAccount != null;
            case "pex" -> str(u.profile, "pex_account_number") != null;
            case "waon" -> str(u.profile, "waon_card_no") != null && r.obj("detail") != null && str(r.obj("detail"), "birthday") != null;
            default -> true;
        };
        if (!available) return ng(1, "unavailable");
        if (point < num(dest, "min_point") || point % Math.max(1, num(dest, "unit")) != 0) return ng(2, "invalid_point");
        if (point > u.money) return ng(3, "insufficient_point");
        JsonElement detail = j(null);
        String typename = "UserPointExchange" + str(dest, "log_type") + "PointLog";
        if (to.equals("amazon")) {
            String code = store.token().substring(0, 16).toUpperCase();
            detail = arr(o("code", code, "amount", point * num(dest, "rate"), "expirationDate",
                    day(now()).plusDays(num(dest, "valid_days")).toString()));
        } else if (to.equals("waon")) {
            detail = o("dlValidLmt", day(now()).plusDays(num(dest, "valid_days")).toString());
        }
        JsonObject log = u.credit("code_money", -point, typename, "User::PointExchange::" + str(dest, "log_type"), str(dest, "name"), detail);
        u.message(str(dest, "name"), point + " " + str(ex, "message_suffix"), arr(lng(log, "id")));
        return o("result", "ok", "error", null);
    }

    /** Exchanges the points the aggregator page's form names; the page shows why it refused. */
    private static Object teldeDorExchange(Server.Req r) {
        String token = r.need("token");
        Store.U u = store.byToken(token);
        if (u == null) throw fail(403, "invalid access token");
        JsonObject ex = store.seed.getAsJsonObject("exchange");
        JsonObject dest = ex.getAsJsonObject("dot_money");
        int point = r.i("point", 0);
        if (point < num(dest, "min_point")) return teldeDorPage(u, token, "At least " + num(dest, "min_point") + " pt can be exchanged.");
        if (point > u.money) return teldeDorPage(u, token, "Not enough points.");
        JsonObject log = u.credit("code_money", -point, "UserPointExchange" + str(dest, "log_type") + "PointLog",
                "User::PointExchange::" + str(dest, "log_type"), str(dest, "name"), j(null));
        u.message(str(dest, "name"), point + " " + str(ex, "message_suffix"), arr(lng(log, "id")));
        return html("<p>" + point + " pt exchanged.</p><a href=\"code-dot-money://webview_close\">Back to the app</a>");
    }

    private static Raw teldeDorPage(Store.U u, String token, String error) {
        return html((error == null ? "" : "<p class=\"error\">" + error + "</p>") + "<p>" + u.money + " pt</p>"
                + "<form method=\"get\" action=\"/dot_money/exchange\"><input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
                + "<input type=\"number\" name=\"point\"><button type=\"submit\">Exchange</button></form>");
    }

    private static Raw html(String body) {
        return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject ng(int code, String message) {
        return o("result", "ng", "error", o("code", code, "message", message));
    }

    static List<JsonObject> details(JsonObject log) {
        JsonElement d = log.get("detail");
        if (d == null || d.isJsonNull()) return List.of();
        return d.isJsonArray() ? objs(d.getAsJsonArray()) : List.of(d.getAsJsonObject());
    }

    // ---- campaigns ----

    private static JsonObject state(Store.U u, long campaignId) {
        return u.campaignState.computeIfAbsent(campaignId, k -> o("entry_count", 0, "read_at", null, "watched_result_at", null,
                "won_count", 0, "results", new JsonArray()));
    }

    private static JsonObject campaign(Store.U u, JsonObject c) {
        JsonObject st = state(u, lng(c, "id"));
        JsonObject out = c.deepCopy();
        out.remove("base_images");
        boolean readable = num(st, "entry_count") > 0 && str(st, "read_at") == null && ms(str(c, "read_enable_at")) <= now();
        out.add("about_user", o("entry_count", num(st, "entry_count"), "read_at", st.get("read_at"), "readable", readable,
                "watched_result_at", st.get("watched_result_at"), "won_count", num(st, "won_count")));
        out.addProperty("entered", num(st, "entry_count") > 0);
        out.addProperty("recently", now() - ms(str(c, "start")) < 7L * 86400_000);
        for (String k : new String[] {"start", "end", "read_enable_at"}) out.addProperty(k, iso(ms(str(c, k))));
        return out;
    }

    /** Enters a campaign `number` times, paying its costs (GraphQL updateCampaign). */
    static String enter(Store.U u, long id, int number) {
        JsonObject c;
        try { c = store.seeded("campaigns", id); } catch (Fail f) { return "CAMPAIGN_NOT_FOUND"; }
        if (number < 1) return "INVALID_NUMBER";
        if (ms(str(c, "start")) > now() || now() > ms(str(c, "end"))) return "CAMPAIGN_CLOSED";
        if (obj(c, "condition") != null) return "CONDITIONAL_CAMPAIGN";
        JsonObject st = state(u, id);
        if (num(c, "entry_limit_number") > 0 && num(st, "entry_count") + number > num(c, "entry_limit_number")) return "ENTRY_LIMIT_EXCEEDED";
        int money = 0, coin = 0;
        for (JsonObject cost : objs(list(c, "costs")))
            if (num(cost, "point_type_id") == 1) money += num(cost, "point") * number; else coin += num(cost, "point") * number;
        if (money > u.money || coin > u.coin) return "INSUFFICIENT_POINT";
        if (money > 0) u.credit("code_money", -money, "CampaignEntryPointLog", "Campaign", str(c, "name"), j(null));
        if (coin > 0) u.credit("code_point", -coin, "CampaignEntryPointLog", "Campaign", str(c, "name"), j(null));
        addEntries(u, st, id, number);
        return null;
    }

    private static void addEntries(Store.U u, JsonObject st, long id, int number) {
        for (int i = 0; i < number; i++) store.entries.add(o("campaign_id", id, "user_id", u.id, "at", iso(now())));
        st.addProperty("entry_count", num(st, "entry_count") + number);
    }

    /** Opens the user's lucky eggs: the first max_number entries of a campaign win. */
    private static Object draw(Server.Req r) {
        Store.U u = r.user();
        JsonObject c = store.seeded("campaigns", Long.parseLong(r.need("id")));
        JsonObject st = state(u, lng(c, "id"));
        if (num(st, "entry_count") == 0) throw fail(422, "not entered");
        if (ms(str(c, "read_enable_at")) > now()) throw fail(400, "results are not out yet");
        if (str(st, "read_at") == null) {
            int rank = 0;
            for (JsonObject e : store.entries) {
                if (lng(e, "campaign_id") != lng(c, "id")) continue;
                rank++;
                if (lng(e, "user_id") != u.id) continue;
                boolean won = rank <= num(c, "max_number");
                st.getAsJsonArray("results").add(o("name", str(c, won ? "gift_title" : "name"), "won", won));
                if (!won) continue;
                st.addProperty("won_count", num(st, "won_count") + 1);
                JsonArray ids = new JsonArray();
                if (num(c, "prize_tamaru") > 0) ids.add(lng(u.credit("code_money", num(c, "prize_tamaru"), "CampaignPrizePointLog", "Campaign", str(c, "name"), j(null)), "id"));
                if (num(c, "prize_point") > 0) ids.add(lng(u.credit("code_point", num(c, "prize_point"), "CampaignPrizePointLog", "Campaign", str(c, "name"), j(null)), "id"));
                if (!ids.isEmpty()) u.message(str(c, "name"), str(c, "gift_title"), ids);
            }
            st.addProperty("read_at", iso(now()));
        }
        return o("result", "ok", "contents", st.get("results"));
    }

    private static Object conditionalEntry(Server.Req r) {
        Store.U u = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : objs(list(store.seed, "campaigns"))) {
            JsonObject cond = obj(c, "condition");
            JsonObject st = state(u, lng(c, "id"));
            long start = ms(str(c, "start")), end = ms(str(c, "end"));
            if (cond == null || num(st, "entry_count") > 0 || start > now() || now() > end) continue;
            int qty = 0;
            for (JsonObject p : u.purchases) {
                long at = ms(str(p, "purchased_at"));
                if (at < start || at > end) continue;
                boolean channelOk = list(cond, "channel_ids").isEmpty() || Store.has(list(cond, "channel_ids"), String.valueOf(lng(p, "channel_id")));
                for (JsonObject it : objs(list(p, "items"))) {
                    JsonObject cm = store.commodity(lng(it, "commodity_id"));
                    boolean hit = bool(c, "any_item") || Store.has(list(cond, "barcodes"), str(cm, "barcode"));
                    for (JsonObject cc : objs(list(cond, "commodities"))) hit |= lng(cc, "id") == lng(cm, "id");
                    if (hit && channelOk) qty += num(it, "quantity");
                }
                for (JsonObject fs : objs(list(p, "force_satisfies")))
                    for (JsonObject want : objs(list(cond, "force_satisfies"))) if (lng(fs, "target_id") == lng(want, "id")) qty++;
            }
            if (qty < Math.max(1, num(cond, "quantity"))) continue;
            addEntries(u, st, lng(c, "id"), 1);
            out.add(o("base", o("images", list(c, "base_images"))));
        }
        return o("contents", out);
    }

    /** A campaign or quest the operator ties to a commodity, keyword or barcode (scan and info screens). */
    static JsonObject extCampaign(Long commodityId, String keyword, String barcode) {
        for (JsonObject e : objs(list(store.seed, "ext_campaigns"))) {
            if (commodityId != null && Store.has(list(e, "commodity_ids"), String.valueOf(commodityId))) return e;
            if (barcode != null && Store.has(list(e, "barcodes"), barcode)) return e;
            if (keyword != null) for (JsonElement k : list(e, "keywords")) if (keyword.contains(k.getAsString())) return e;
        }
        return null;
    }

    // ---- quests ----

    /** The user's player for an open quest, joined on first sight; null while the quest is not open. */
    static JsonObject player(Store.U u, JsonObject q) {
        JsonObject p = u.players.get(lng(q, "id"));
        if (p != null) return p;
        if (ms(str(q, "opened_at")) > now() || now() > ms(str(q, "expired_at")) || str(q, "closed_at") != null) return null;
        long pid = store.nextId();
        JsonArray tasks = new JsonArray();
        for (JsonObject t : objs(list(q, "tasks")))
            tasks.add(o("id", store.nextId(), "task_id", lng(t, "task_id"), "task_type", str(t, "task_type"),
                    "origin_id", t.has("origin_id") ? lng(t, "origin_id") : lng(t, "task_id"), "done_at", null, "notified", false));
        p = o("id", pid, "quest_id", lng(q, "id"), "created_at", iso(now()), "cleared_at", null, "read", false, "watched", false, "tasks", tasks);
        u.players.put(lng(q, "id"), p);
        return p;
    }

    static JsonObject playerById(Store.U u, long id) {
        for (JsonObject p : u.players.values()) if (lng(p, "id") == id) return p;
        return null;
    }

    private static JsonObject quest(Store.U u, JsonObject q, JsonObject p) {
        JsonObject out = pick(q, "id", "title", "description", "condition", "closed_at", "required_clear_players_size",
                "prize_type", "prize_title", "points_per_player", "priority", "image_urls", "thumbnail_urls", "client", "tags",
                "task_before_enquete", "use_scan_warning", "scan_warning_text", "shareable", "labels");
        out.addProperty("opened_at", iso(ms(str(q, "opened_at"))));
        out.addProperty("expired_at", iso(ms(str(q, "expired_at"))));
        out.add("player", pick(p, "created_at", "cleared_at"));
        JsonArray tasks = new JsonArray();
        List<JsonObject> defs = objs(list(q, "tasks"));
        List<JsonObject> mine = objs(list(p, "tasks"));
        for (int i = 0; i < defs.size(); i++) {
            JsonObject d = defs.get(i), t = mine.get(i);
            tasks.add(o("id", lng(t, "id"), "title", str(d, "title"), "done_at", t.get("done_at"),
                    "status", str(t, "done_at") == null ? "todo" : "done", "origin_id", lng(t, "origin_id"), "player_id", lng(p, "id"),
                    "task_id", lng(t, "task_id"), "task_type", str(d, "task_type"), "commodities", d.get("commodities"),
                    "ext_link_task_url", d.get("ext_link_task_url")));
        }
        out.add("tasks", tasks);
        out.addProperty("watched", bool(p, "watched"));
        out.addProperty("read", bool(p, "read"));
        out.addProperty("recently", now() - ms(str(q, "opened_at")) < 7L * 86400_000);
        int accepted = 0, cleared = 0;
        for (Store.U x : store.users.values()) {
            JsonObject xp = x.players.get(lng(q, "id"));
            if (xp == null) continue;
            accepted++;
            if (str(xp, "cleared_at") != null) cleared++;
        }
        out.addProperty("rest_count", Math.max(0, num(q, "max_clear_players") - cleared));
        out.addProperty("accept_count", accepted);
        return out;
    }

    /**
     * Marks the first undone task done when it is of this kind (tasks go in order) and clears the
     * quest when all are; returns the prizes, or null when the first undone task is another one.
     */
    static List<JsonObject> completeTask(Store.U u, JsonObject p, String type, long originId) {
        for (JsonObject t : objs(list(p, "tasks"))) {
            if (str(t, "done_at") != null) continue;
            if (!type.equals(str(t, "task_type")) || originId >= 0 && lng(t, "origin_id") != originId) return null;
            t.addProperty("done_at", iso(now()));
            return clearIfDone(u, p);
        }
        return null;
    }

    private static List<JsonObject> clearIfDone(Store.U u, JsonObject p) {
        for (JsonObject t : objs(list(p, "tasks"))) if (str(t, "done_at") == null) return List.of();
        if (str(p, "cleared_at") != null) return List.of();
        p.addProperty("cleared_at", iso(now()));
        JsonObject q = store.seeded("quests", lng(p, "quest_id"));
        if (!"tamaru".equals(str(q, "prize_type")) || num(q, "points_per_player") == 0) return List.of();
        // Granted: no detail, which the app's model holds only for a rejected grant (its reason).
        JsonObject log = u.credit("code_money", num(q, "points_per_player"), "QuestClearPointLog", "Quest", str(q, "title"), j(null));
        u.message(str(q, "title"), str(q, "prize_title") == null ? str(q, "title") : str(q, "prize_title"), arr(lng(log, "id")));
        return List.of(o("point_kind", "code_money", "point_value", num(q, "points_per_player")));
    }

    /** A registered purchase of this commodity advances purchase tasks that ask for it. */
    static List<JsonObject> purchased(Store.U u, long commodityId) {
        List<JsonObject> prizes = new ArrayList<>();
        for (JsonObject q : objs(list(store.seed, "quests"))) {
            JsonObject p = u.players.get(lng(q, "id"));
            if (p == null || str(p, "cleared_at") != null || now() > ms(str(q, "expired_at"))) continue;
            List<JsonObject> defs = objs(list(q, "tasks")), mine = objs(list(p, "tasks"));
            for (int i = 0; i < defs.size(); i++) {
                if (str(mine.get(i), "done_at") != null) continue;
                boolean wanted = false;
                for (JsonObject c : objs(list(defs.get(i), "commodities"))) wanted |= lng(c, "commodity_id") == commodityId;
                List<JsonObject> won = wanted ? completeTask(u, p, "purchase", lng(mine.get(i), "origin_id")) : null;
                if (won != null) prizes.addAll(won);
                break;
            }
        }
        return prizes;
    }

    private static Object doneTasks(Server.Req r) {
        Store.U u = r.user();
        JsonArray done = new JsonArray();
        for (JsonObject p : u.players.values()) {
            JsonObject q = store.seeded("quests", lng(p, "quest_id"));
            List<JsonObject> tasks = objs(list(p, "tasks"));
            for (int i = 0; i < tasks.size(); i++) {
                JsonObject t = tasks.get(i);
                if (str(t, "done_at") == null || bool(t, "notified")) continue;
                t.addProperty("notified", true);
                String next = i + 1 < tasks.size() ? str(tasks.get(i + 1), "task_type") : "";
                String nextType = switch (next) {
                    case "enquete" -> "Code::Quest::Enquete";
                    case "purchase" -> "Code::Quest::Purchase";
                    case "ext_link" -> "Code::Quest::ExtLink";
                    default -> "";
                };
                done.add(o("player", o("quest", o("id", lng(q, "id"), "tag_list", list(q, "tags"),
                        "points_per_player", String.valueOf(num(q, "points_per_player")), "stamp_setting", null)),
                        "next_task_type", nextType, "image_url", list(q, "thumbnail_urls").isEmpty() ? null : list(q, "thumbnail_urls").get(0)));
            }
        }
        return o("content", o("done_tasks", done));
    }

    // ---- ad chance ----

    private static JsonObject adChance(Store.U u) {
        JsonObject ad = store.seed.getAsJsonObject("ad_chance");
        if (u.adDay != day(now()).toEpochDay()) { u.adDay = day(now()).toEpochDay(); u.adUsed = 0; }
        int left = Math.max(0, num(ad, "daily_limit") - u.adUsed);
        return o("priority", num(ad, "priority"), "daily_limit", num(ad, "daily_limit"), "image_url", str(ad, "image_url"),
                "challengeable", left > 0, "challengeable_count", left);
    }

    private static Object useAdChance(Server.Req r) {
        Store.U u = r.user();
        if (!bool(adChance(u), "challengeable")) throw fail(400, "no ad chance left today");
        u.adUsed++;
        List<JsonObject> rewards = objs(list(store.seed.getAsJsonObject("ad_chance"), "rewards"));
        long draws = u.pointLogs.stream().filter(l -> "AdChancePointLog".equals(str(l, "typename"))).count() + u.adUsed;
        JsonObject prize = rewards.get((int) (draws % rewards.size()));
        String type = str(prize, "reward_type");
        if (type.equals("code_point") || type.equals("code_money"))
            u.credit(type, num(prize, "reward_value"), "AdChancePointLog", "AdChance", str(prize, "name"), j(null));
        return o("result", "ok", "contents", prize);
    }

    // ---- reviews and likes ----

    static JsonObject myReview(Store.U u, long itemId) {
        for (JsonObject rv : store.reviews) if (lng(rv, "user_id") == u.id && lng(rv, "item_id") == itemId) return rv;
        return null;
    }

    static List<JsonObject> likesOf(long reviewId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject lk : store.likes) if (lng(lk, "review_id") == reviewId) l.add(lk);
        return l;
    }

    static List<JsonObject> reviewsOf(long commodityId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rv : store.reviews) if (lng(rv, "commodity_id") == commodityId) l.add(rv);
        l.sort(Comparator.comparingLong((JsonObject rv) -> ms(str(rv, "updated_at"))).reversed());
        return l;
    }

    /** average_score, universe (scored reviews) and comment_number of a commodity. */
    static JsonObject reviewInfo(long commodityId) {
        double sum = 0;
        int scored = 0, comments = 0;
        for (JsonObject rv : reviewsOf(commodityId)) {
            if (rv.has("score") && !rv.get("score").isJsonNull()) { sum += rv.get("score").getAsDouble(); scored++; }
            if (str(rv, "comment") != null && !str(rv, "comment").isBlank()) comments++;
        }
        return o("average_score", scored == 0 ? null : Math.round(sum / scored * 10) / 10.0, "universe", scored, "comment_number", comments);
    }

    private static JsonObject image(Store.U u, long id) {
        for (JsonObject rv : store.reviews) if (lng(rv, "user_id") == u.id)
            for (JsonObject im : objs(list(rv, "images"))) if (lng(im, "id") == id) return im;
        throw fail(404, "unknown image " + id);
    }

    private static Object review(Server.Req r) {
        Store.U u = r.user();
        JsonObject item = r.obj("item"), in = r.obj("review");
        if (item == null || in == null) throw fail(422, "item and review are required");
        JsonObject line = null;
        for (JsonObject p : u.purchases) for (JsonObject it : objs(list(p, "items"))) if (lng(it, "id") == lng(item, "id")) line = it;
        if (line == null) throw fail(404, "unknown purchase item " + lng(item, "id"));
        long commodityId = lng(obj(item, "commodity"), "id");
        if (commodityId != 0 && commodityId != lng(line, "commodity_id")) throw fail(422, "commodity does not match the item");
        JsonElement score = in.get("score");
        if (score != null && !score.isJsonNull() && (score.getAsDouble() < 1 || score.getAsDouble() > 5)) throw fail(422, "score must be 1 to 5");
        JsonObject rv = myReview(u, lng(line, "id"));
        if (rv == null) {
            rv = o("id", store.nextId(), "user_id", u.id, "commodity_id", lng(line, "commodity_id"), "item_id", lng(line, "id"),
                    "score", null, "comment", null, "images", new JsonArray(), "created_at", iso(now()), "like_confirmed_at", null,
                    "profile", o("address1Id", num(u.profile, "address1_id"), "generation", u.age() / 10 * 10, "sexId", num(u.profile, "sex_id")));
            store.reviews.add(rv);
            if (!u.tutorial.has("review")) u.tutorial.addProperty("review", iso(now()));
        }
        if (score != null) rv.add("score", score);
        if (in.has("comment")) rv.add("comment", in.get("comment"));
        JsonArray refs = new JsonArray();
        for (JsonObject im : objs(list(in, "images"))) {
            if (str(im, "url") == null) throw fail(422, "image url is required");
            JsonObject stored = o("id", store.nextId(), "url", str(im, "url"), "kind", num(im, "kind"), "public", bool(im, "public"));
            rv.getAsJsonArray("images").add(stored);
            refs.add(o("ref", o("id", lng(stored, "id"))));
        }
        rv.addProperty("updated_at", iso(now()));
        return o("contents", o("latest_review", o("all_image_reviews", arr(o("images", refs)))));
    }

    private static Object likedReviews(Server.Req r) {
        Store.U u = r.user();
        String filter = r.need("filter");
        if (!filter.equals("liked") && !filter.equals("send_liked")) throw fail(422, "unknown filter " + filter);
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject rv : store.reviews) {
            List<JsonObject> likes = new ArrayList<>();
            for (JsonObject lk : likesOf(lng(rv, "id")))
                if (filter.equals("liked") ? lng(rv, "user_id") == u.id : lng(lk, "user_id") == u.id) likes.add(lk);
            if (!likes.isEmpty()) rows.add(new JsonObject[] {rv, o("likes", j(likes))});
        }
        rows.sort(Comparator.comparingLong((JsonObject[] x) -> lastLiked(x[1])).reversed());
        int offset = Math.max(0, r.i("offset", 0)), limit = Math.max(0, r.i("limit", 20));
        JsonArray a = new JsonArray();
        for (JsonObject[] x : rows.subList(Math.min(offset, rows.size()), Math.min(rows.size(), offset + limit))) {
            JsonObject rv = x[0];
            JsonArray likes = new JsonArray();
            for (JsonObject lk : objs(list(x[1], "likes"))) likes.add(pick(lk, "id", "liked_at"));
            JsonObject c = store.commodity(lng(rv, "commodity_id"));
            a.add(o("id", lng(rv, "id"), "user_id", lng(rv, "user_id"), "profile_log_id", lng(rv, "id"),
                    "score", rv.get("score").isJsonNull() ? 0 : rv.get("score"), "comment", rv.get("comment"),
                    "last_liked_at", iso(lastLiked(x[1])), "like_confirmed_at", rv.get("like_confirmed_at"),
                    "like_confirmed", str(rv, "like_confirmed_at") != null && lastLiked(x[1]) <= ms(str(rv, "like_confirmed_at")),
                    "created_at", str(rv, "created_at"), "commodity", pick(c, "id", "name", "maker_name", "image", "barcode"), "likes", likes));
        }
        if (filter.equals("liked")) for (JsonObject[] x : rows) x[0].addProperty("like_confirmed_at", iso(now()));
        return o("contents", a);
    }

    private static long lastLiked(JsonObject holder) {
        long last = 0;
        for (JsonObject lk : objs(list(holder, "likes"))) last = Math.max(last, ms(str(lk, "liked_at")));
        return last;
    }

    private static JsonObject shippingFields(Server.Req r) {
        JsonObject in = r.obj("shipping_information");
        if (in == null) throw fail(422, "shipping_information is required");
        JsonObject s = new JsonObject();
        for (String k : new String[] {"firstname", "surname", "zipcode", "address1_id", "address2", "address3"}) {
            String v = str(in, k);
            if ((v == null || v.isBlank()) && !k.equals("address3")) throw fail(422, k + " is required");
            s.add(k, in.get(k));
        }
        return s;
    }
}
