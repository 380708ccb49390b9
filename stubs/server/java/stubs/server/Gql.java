// Stand-in for the app's own server: the GraphQL endpoint (POST /graphql, Apollo 3 style body
// {operationName, variables, query}), answering each operation the app sends by its name.
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Gql {
    private Gql() {}

    /** A GraphQL error: data null, the code both in extensions and as a top-level field. */
    static final class Err extends RuntimeException {
        final String code;
        Err(String code, String message) { super(message); this.code = code; }
    }

    static Object handle(Server.Req r) {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "body is not JSON");
        }
        Store.U u = store.byToken(r.header("x-rni-access-token"));
        if (u == null) throw new Fail(401, o("errors", arr(o("message", "invalid access token"))));
        String op = str(body, "operationName");
        if (op == null) {
            Matcher m = Pattern.compile("(?:query|mutation)\\s+(\\w+)").matcher(String.valueOf(str(body, "query")));
            if (m.find()) op = m.group(1);
        }
        JsonObject v = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        try {
            return o("data", run(u, String.valueOf(op), v));
        } catch (Err e) {
            return o("data", null, "errors", arr(o("message", e.getMessage(), "code", e.code, "extensions", o("code", e.code))));
        } catch (Fail f) {
            return o("data", null, "errors", arr(o("message", f.getMessage(), "code", "NOT_FOUND", "extensions", o("code", "NOT_FOUND"))));
        }
    }

    private static JsonObject run(Store.U u, String op, JsonObject v) {
        JsonObject seed = store.seed;
        switch (op) {
            case "userAquos":
                return o("userAquos", o("isRegistered", bool(u.aquos, "registered"), "isTermAgreed", bool(u.aquos, "agreed"), "sptvid", u.aquos.get("sptvid")));
            case "createUserAquos": {
                String id = String.valueOf(str(v, "sptvid"));
                if (bool(u.aquos, "registered")) throw new Err("AQUOS_ALREADY_REGISTERED_ERROR", "already registered");
                if (!id.matches(str(seed.getAsJsonObject("aquos"), "sptvid_pattern"))) throw new Err("AQUOS_INVALID_SPTVID_ERROR", "invalid sptvid");
                if (store.sptvids.containsKey(id)) throw new Err("AQUOS_DUPLICATION_SPTVID_ERROR", "sptvid is used");
                store.sptvids.put(id, u.id);
                u.aquos.addProperty("registered", true);
                u.aquos.addProperty("sptvid", id);
                // The app links only once its terms (aquosTerm) are ticked; the mutation carries no flag of its own.
                u.aquos.addProperty("agreed", true);
                return o("createUserAquos", o("succeeded", true));
            }
            case "agreeAquosTerm":
                if (!bool(u.aquos, "registered")) throw new Err("AQUOS_NOT_REGISTERED_ERROR", "not registered");
                u.aquos.addProperty("agreed", true);
                return o("agreeAquosTerm", o("succeeded", true));
            case "destroyUserAquos":
                if (!bool(u.aquos, "registered")) throw new Err("AQUOS_NOT_REGISTERED_ERROR", "not registered");
                store.sptvids.remove(str(u.aquos, "sptvid"));
                u.aquos.addProperty("registered", false);
                u.aquos.addProperty("agreed", false);
                u.aquos.add("sptvid", j(null));
                return o("destroyUserAquos", o("succeeded", true));
            case "aquosTerm":
                return o("aquosTerm", o("content", str(seed.getAsJsonObject("aquos"), "term")));

            case "questRecommendStatus": {
                JsonArray quests = recommended(u, null, null);
                return o("questRecommendStatus", o("recommendation", !quests.isEmpty(),
                        "lastModified", gql(str(seed.getAsJsonObject("quest_recommend"), "last_modified"))));
            }
            case "questRecommend":
                return o("questRecommend", o("quests", recommended(u, str(v, "questId"), str(v, "chainId"))));

            case "getSummaryRanking": {
                JsonObject c = store.commodity(Long.parseLong(str(v, "commodityId")));
                return o("commodityInfo", o("purchaseRankings", page(ranking(c, true), null, 10, false),
                        "reviewRankings", page(ranking(c, false), null, 10, false)));
            }
            case "listPurchaseRankings":
            case "listReviewRankings": {
                boolean purchase = op.equals("listPurchaseRankings");
                JsonObject c = store.commodity(Long.parseLong(str(v, "commodityId")));
                return o("commodityInfo", o(purchase ? "purchaseRankings" : "reviewRankings", page(ranking(c, purchase), str(v, "startCursor"), 20, true)));
            }
            case "getReviewCommodity":
                return o("commodityInfo", reviewCommodity(u, store.commodity(Long.parseLong(str(v, "commodityId")))));
            case "listSummaryReviews": {
                long id = lng(store.commodity(Long.parseLong(str(v, "commodityId"))), "id");
                JsonObject mine = null;
                List<JsonObject> others = new ArrayList<>();
                for (JsonObject rv : Rewards.reviewsOf(id)) if (lng(rv, "user_id") == u.id) mine = rv; else others.add(rv);
                return o("commodityInfo", o("myReview", mine == null ? null : review(u, mine, -1),
                        "reviews", o("nodes", reviews(u, others, 0, 4, -1))));
            }
            case "listReviews": {
                // Other users' reviews: the caller's own is its myReview, as in listSummaryReviews.
                long id = lng(store.commodity(Long.parseLong(str(v, "commodityId"))), "id");
                List<JsonObject> others = new ArrayList<>();
                for (JsonObject rv : Rewards.reviewsOf(id)) if (lng(rv, "user_id") != u.id) others.add(rv);
                return o("commodityInfo", o("reviews", page(reviews(u, others, 0, Integer.MAX_VALUE, -1), str(v, "startCursor"), 20, true)));
            }
            case "listSummaryImages":
            case "listImageUse":
            case "listImagePackage": {
                long id = lng(store.commodity(Long.parseLong(str(v, "commodityId"))), "id");
                int kind = op.equals("listImageUse") ? 1 : op.equals("listImagePackage") ? 2 : 0;
                String field = kind == 1 ? "reviewWithImagesInUse" : kind == 2 ? "reviewWithImagesOfPackage" : "reviewWithImages";
                return o("commodityInfo", o(field, o("nodes", reviews(u, Rewards.reviewsOf(id), 0, kind == 0 ? 6 : 30, kind))));
            }
            case "listCommodityPrice":
                return o("commodityPrice", o("nodes", prices(Long.parseLong(str(v, "commodityId")), str(v, "phoneNumber"),
                        String.valueOf(str(v, "sort")), v.has("first") && !v.get("first").isJsonNull() ? v.get("first").getAsInt() : 30)));
            case "search":
                return o("search", search(String.valueOf(str(v, "keyword")), String.valueOf(str(v, "sort")), str(v, "startCursor")));
            case "listRecommendedKeywords": {
                JsonArray nodes = new JsonArray();
                for (JsonObject s : objs(list(seed, "search_samples"))) {
                    if (nodes.size() >= 30) break;
                    nodes.add(o("createdAt", gql(str(s, "created_at")), "id", String.valueOf(lng(s, "id")), "keyword", str(s, "keyword"),
                            "order", num(s, "order"), "updatedAt", gql(str(s, "updated_at"))));
                }
                return o("searchSamples", o("nodes", nodes));
            }
            case "challengeEndorsement": {
                JsonObject e = store.seeded("endorsements", Long.parseLong(str(v, "endorsementId")));
                return o("challengeEndorsement", o("campaignBase", o("images", images(e.getAsJsonObject("campaign_base")))));
            }
            case "getCommodityInfoExtMatter": {
                String cid = str(v, "commodityId");
                JsonObject e = Rewards.extCampaign(cid == null ? null : Long.valueOf(cid), str(v, "keyword"), null);
                // the field is required: without a campaign it holds no trigger and no base
                return o("challengeCampaign", o("triggerType", e == null ? null : str(e, "trigger_type"),
                        "campaignBase", e == null ? null : o("images", images(e.getAsJsonObject("campaign_base")))));
            }
            case "updateCampaign": {
                String err = Rewards.enter(u, Long.parseLong(str(v, "id")), v.get("number").getAsInt());
                if (err != null) throw new Err(err, err.toLowerCase(Locale.ROOT));
                return o("updateCampaign", o("succeeded", true));
            }
            case "prepareOw": {
                JsonObject ow = seed.getAsJsonObject("offerwall");
                return o("prepareOw", o("spram1", str(ow, "spram1"), "suid", u.idHash, "isAppEnabled", bool(ow, "is_app_enabled"),
                        "isInReview", bool(ow, "is_in_review")));
            }

            case "pointLog":
                return o("pointLog", pointLog(pointLogById(u, str(v, "id"))));
            case "pointLogs":
                return o("pointLogs", pointLogs(u, v));
            case "message": {
                JsonObject m = null;
                for (JsonObject x : u.messages) if (String.valueOf(lng(x, "id")).equals(str(v, "id"))) m = x;
                if (m == null) throw new Err("NOT_FOUND", "unknown message");
                JsonArray edges = new JsonArray();
                for (JsonElement id : list(m, "point_log_ids")) edges.add(o("node", pointLog(pointLogById(u, id.getAsString()))));
                return o("message", o("pointLogs", o("edges", edges)));
            }

            case "movementAdSettings":
                return o("movementAdSettings", seed.getAsJsonObject("movement").get("ad_settings"));
            case "movementRewardsNoAds":
                return o("movementRewardsNoAds", movement("no_ads"));
            case "movementRewardsWithAds":
                return o("movementRewardsWithAds", movement("with_ads"));
            case "movementShardBottles":
                return o("movementShardBottles", bottle(u));
            case "ZenviRioValueSync":
            case "zenviRioValueSync":
                u.bottle.addProperty("bottle_value", v.get("value").getAsDouble());
                return o("zenviRioValueSync", bottle(u));
            case "zenviRioTutorialWatched":
                // The first watch grants the tutorial's 7 shards (the app announces a fixed 7).
                if (!bool(u.bottle, "watched_tutorial")) addShards(u, 7);
                u.bottle.addProperty("watched_tutorial", true);
                return o("zenviRioTutorialWatched", o("succeeded", true));
            case "zenviRioExchange":
                return o("zenviRioExchange", exchangeBottle(u, v.get("withAd").getAsBoolean()));
            case "getCurrentShard":
                return o("currentShard", shard(u));
            case "chargeShard":
                return o("chargeShard", o("charged", chargeShard(u)));
            default:
                throw new Err("UNKNOWN_OPERATION", "unknown operation " + op);
        }
    }

    /** Relay-style slice: nodes after the cursor (an index), with pageInfo. */
    private static JsonObject page(JsonArray all, String after, int first, boolean withCursor) {
        int from = after == null ? 0 : Integer.parseInt(after);
        JsonArray nodes = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + first); i++) nodes.add(all.get(i));
        boolean more = from + first < all.size();
        JsonObject info = withCursor ? o("hasNextPage", more, "endCursor", String.valueOf(from + nodes.size())) : o("hasNextPage", more);
        return o("nodes", nodes, "pageInfo", info);
    }

    // ---- commodities ----

    private static int purchases(long commodityId) {
        int n = 0;
        for (Store.U x : store.users.values()) for (JsonObject p : x.purchases)
            for (JsonObject it : objs(list(p, "items"))) if (lng(it, "commodity_id") == commodityId) n += num(it, "quantity");
        return n;
    }

    /** Commodities of the same catalogue category ranked by units bought, or by average score. */
    private static JsonArray ranking(JsonObject of, boolean byPurchase) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.commodities.values()) {
            if (lng(c, "category_id") != lng(of, "category_id") || c.has("user_id")) continue;
            JsonObject info = Rewards.reviewInfo(lng(c, "id"));
            double key = byPurchase ? purchases(lng(c, "id")) : info.get("average_score").isJsonNull() ? 0 : info.get("average_score").getAsDouble();
            if (key > 0) rows.add(o("c", c, "key", key, "avg", info.get("average_score")));
        }
        rows.sort(Comparator.comparingDouble((JsonObject x) -> -x.get("key").getAsDouble()).thenComparingLong(x -> lng(x.getAsJsonObject("c"), "id")));
        JsonArray a = new JsonArray();
        int rank = 0;
        for (JsonObject x : rows) {
            JsonObject c = x.getAsJsonObject("c");
            a.add(o("commodityId", lng(c, "id"), "commodityName", str(c, "name"), "makerName", str(c, "maker_name"), "rank", ++rank,
                    "averageScore", x.get("avg"), "image", str(c, "image") == null ? null : o("url", str(c, "image"))));
        }
        return a;
    }

    private static int rankOf(JsonObject c, boolean byPurchase) {
        for (JsonObject n : objs(ranking(c, byPurchase))) if (lng(n, "commodityId") == lng(c, "id")) return num(n, "rank");
        return 0;
    }

    private static JsonObject reviewCommodity(Store.U u, JsonObject c) {
        JsonObject info = Rewards.reviewInfo(lng(c, "id"));
        JsonObject last = null;
        long lastAt = Long.MIN_VALUE;
        for (JsonObject p : u.purchases) for (JsonObject it : objs(list(p, "items")))
            if (lng(it, "commodity_id") == lng(c, "id") && ms(str(p, "purchased_at")) > lastAt) {
                lastAt = ms(str(p, "purchased_at"));
                last = o("id", String.valueOf(lng(it, "id")), "purchasedAt", gql(lastAt));
            }
        JsonObject cat = null;
        for (JsonObject top : objs(list(store.seed, "categories"))) for (JsonObject ch : objs(list(top, "children")))
            if (lng(ch, "id") == lng(c, "category_id")) cat = o("id", String.valueOf(lng(ch, "id")), "name", str(ch, "name"));
        return o("name", str(c, "name"), "makerName", str(c, "maker_name"), "barcode", str(c, "barcode"), "averageScore", info.get("average_score"),
                "universe", num(info, "universe"), "commentNumber", num(info, "comment_number"), "purchaseRank", rankOf(c, true),
                "reviewRank", rankOf(c, false), "category", cat, "imageUrl", str(c, "image"), "lastPurchasedItem", last);
    }

    /** Review nodes; kind 0 keeps reviews with a public image, 1/2 those with a public image of that kind, -1 all. */
    private static JsonArray reviews(Store.U u, List<JsonObject> list, int from, int max, int kind) {
        JsonArray a = new JsonArray();
        for (JsonObject rv : list) {
            if (a.size() >= max) break;
            JsonObject node = review(u, rv, kind);
            if (kind >= 0 && node.get("image").isJsonNull()) continue;
            a.add(node);
        }
        return a;
    }

    private static JsonObject review(Store.U u, JsonObject rv, int kind) {
        JsonObject myLike = null;
        List<JsonObject> likes = Rewards.likesOf(lng(rv, "id"));
        for (JsonObject lk : likes) if (lng(lk, "user_id") == u.id) myLike = o("id", String.valueOf(lng(lk, "id")));
        String image = null;
        for (JsonObject im : objs(list(rv, "images")))
            if (image == null && (bool(im, "public") || lng(rv, "user_id") == u.id) && (kind <= 0 || num(im, "kind") == kind)) image = str(im, "url");
        return o("id", String.valueOf(lng(rv, "id")), "comment", rv.get("comment"), "likeCount", likes.size(), "myLike", myLike,
                "profileLog", rv.get("profile"), "score", rv.get("score").isJsonNull() ? 0.0 : rv.get("score"),
                "image", image == null ? null : o("url", image), "reviewUpdatedAt", gql(str(rv, "updated_at")));
    }

    private static JsonArray prices(long commodityId, String phone, String sort, int first) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.U x : store.users.values()) for (JsonObject p : x.purchases) {
            String shopPhone = str(p, "phone_number");
            String shopName = store.shop(shopPhone) == null ? null : str(store.shop(shopPhone), "name");
            if (shopName == null || phone != null && !phone.equals(shopPhone)) continue;
            for (JsonObject it : objs(list(p, "items"))) if (lng(it, "commodity_id") == commodityId)
                rows.add(o("itemId", String.valueOf(lng(it, "id")), "unitPrice", num(it, "enrolled_price") / Math.max(1, num(it, "quantity")),
                        "shopName", shopName, "phoneNumber", shopPhone, "purchasedAt", gql(str(p, "purchased_at")), "at", ms(str(p, "purchased_at"))));
        }
        if (sort.toUpperCase(Locale.ROOT).contains("RECENT")) rows.sort(Comparator.comparingLong((JsonObject x) -> -lng(x, "at")));
        else rows.sort(Comparator.comparingInt((JsonObject x) -> num(x, "unitPrice")).thenComparingLong(x -> -lng(x, "at")));
        JsonArray a = new JsonArray();
        for (JsonObject x : rows.subList(0, Math.min(first, rows.size()))) {
            x.remove("at");
            a.add(x);
        }
        return a;
    }

    private static JsonObject search(String keyword, String sort, String after) {
        List<JsonObject> rows = new ArrayList<>();
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonObject c : store.commodities.values()) {
            if (c.has("user_id")) continue;
            String text = (str(c, "name") + " " + str(c, "maker_name") + " " + str(c, "lv3name") + " " + str(c, "lv4name")).toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && !text.contains(k)) continue;
            JsonObject info = Rewards.reviewInfo(lng(c, "id"));
            rows.add(o("commodityId", String.valueOf(lng(c, "id")), "imageUrl", str(c, "image"), "lv3name", str(c, "lv3name"),
                    "lv4name", str(c, "lv4name"), "makerName", str(c, "maker_name"), "name", str(c, "name"),
                    "reviewCount", num(info, "universe"), "reviewScore", info.get("average_score").isJsonNull() ? 0.0 : info.get("average_score"),
                    "purchaseCount", purchases(lng(c, "id"))));
        }
        boolean byReview = sort.toUpperCase(Locale.ROOT).contains("REVIEW");
        rows.sort(Comparator.comparingInt((JsonObject x) -> -num(x, byReview ? "reviewCount" : "purchaseCount"))
                .thenComparingDouble(x -> -x.get("reviewScore").getAsDouble()));
        JsonObject page = page((JsonArray) j(rows), after, 20, true);
        page.addProperty("totalCount", rows.size());
        return page;
    }

    private static JsonArray images(JsonObject campaignBase) {
        JsonArray a = new JsonArray();
        for (JsonObject im : objs(list(campaignBase, "images"))) a.add(o("imageTypeId", num(im, "image_type_id"), "uri", str(im, "uri")));
        return a;
    }

    private static JsonArray recommended(Store.U u, String questId, String chainId) {
        JsonArray out = new JsonArray();
        for (JsonObject rec : objs(list(store.seed.getAsJsonObject("quest_recommend"), "quests"))) {
            JsonObject q = store.seeded("quests", lng(rec, "quest_id"));
            if (Rewards.player(u, q) == null || str(Rewards.player(u, q), "cleared_at") != null) continue;
            if (questId != null && !questId.equals(String.valueOf(lng(q, "id")))) continue;
            JsonArray chains = new JsonArray();
            for (JsonObject ch : objs(list(rec, "chains"))) {
                if (chainId != null && !chainId.equals(String.valueOf(lng(ch, "id")))) continue;
                boolean included = false;
                JsonArray shops = new JsonArray();
                for (JsonObject s : objs(list(ch, "shops"))) {
                    shops.add(o("name", str(s, "name")));
                    for (JsonObject p : u.purchases) included |= str(s, "phone_number").equals(str(p, "phone_number"));
                }
                chains.add(o("id", String.valueOf(lng(ch, "id")), "name", str(ch, "name"), "shopIncluded", included, "shops", shops));
            }
            if (chainId != null && chains.isEmpty()) continue;
            out.add(o("id", String.valueOf(lng(q, "id")), "title", str(q, "title"), "thumbnailUrls", list(q, "thumbnail_urls"), "chains", chains));
        }
        return out;
    }

    // ---- point logs ----

    private static JsonObject pointLogById(Store.U u, String id) {
        for (JsonObject l : u.pointLogs) if (String.valueOf(lng(l, "id")).equals(id)) return l;
        throw new Err("NOT_FOUND", "unknown point log " + id);
    }

    private static JsonObject pointLog(JsonObject l) {
        String type = str(l, "typename");
        JsonObject n = o("__typename", type, "id", String.valueOf(lng(l, "id")), "iconUrl", String.valueOf(str(l, "icon_url")),
                "date", str(l, "date"), "value", num(l, "value"), "mainText", str(l, "main_text"), "subText", str(l, "sub_text"),
                "status", str(l, "status"));
        JsonElement d = l.get("detail");
        switch (type) {
            case "UserPurchaseItemPointLog" -> n.add("itemDetail", d);
            case "UserPointExchangeAmazonPointLog" -> n.add("amazonDetail", d);
            case "UserPointExchangeWaonPointLog" -> n.add("waonDetail", d);
            case "QuestClearPointLog" -> n.add("questDetail", d);
            default -> { }
        }
        return n;
    }

    private static String norm(String s) { return s == null ? null : s.replaceAll("[^A-Za-z]", "").toLowerCase(Locale.ROOT); }

    private static JsonObject pointLogs(Store.U u, JsonObject v) {
        String kind = norm(str(v, "typeName")).contains("money") ? "code_money" : "code_point";
        String reasonable = norm(str(v, "reasonableType"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : u.pointLogs)
            if (kind.equals(str(l, "kind")) && (reasonable == null || reasonable.equals(norm(str(l, "reasonable_type"))))) all.add(l);
        int from = str(v, "after") == null ? 0 : Integer.parseInt(str(v, "after"));
        int to = str(v, "before") == null ? all.size() : Math.min(all.size(), Integer.parseInt(str(v, "before")));
        if (v.has("first") && !v.get("first").isJsonNull()) to = Math.min(to, from + v.get("first").getAsInt());
        if (v.has("last") && !v.get("last").isJsonNull()) from = Math.max(from, to - v.get("last").getAsInt());
        JsonArray edges = new JsonArray();
        for (int i = from; i < to; i++) edges.add(o("node", pointLog(all.get(i))));
        return o("edges", edges, "pageInfo", o("endCursor", edges.isEmpty() ? null : String.valueOf(to), "hasNextPage", to < all.size()));
    }

    // ---- movement bottles and shards ----

    private static JsonObject movement(String which) {
        JsonObject m = store.seed.getAsJsonObject("movement").getAsJsonObject(which).deepCopy();
        m.addProperty("activateAt", gql(str(m, "activateAt")));
        return m;
    }

    private static JsonObject bottle(Store.U u) {
        return o("bottleValue", u.bottle.get("bottle_value").getAsDouble(), "watchedNoAdsCount", num(u.bottle, "watched_no_ads_count"),
                "watchedTutorial", bool(u.bottle, "watched_tutorial"), "watchedWithAdsCount", num(u.bottle, "watched_with_ads_count"));
    }

    private static JsonObject exchangeBottle(Store.U u, boolean withAd) {
        JsonObject mv = store.seed.getAsJsonObject("movement");
        String countKey = withAd ? "watched_with_ads_count" : "watched_no_ads_count";
        JsonObject rule = mv.getAsJsonObject(withAd ? "with_ads" : "no_ads");
        int limit = withAd ? num(mv.getAsJsonObject("ad_settings"), "dailyLimit") : num(rule, "dailyLimit");
        if (!bool(rule, "active")) throw new Err("NOT_ACTIVE", "exchange is not active");
        if (limit > 0 && num(u.bottle, countKey) >= limit) throw new Err("DAILY_LIMIT_EXCEEDED", "daily limit reached");
        int n = num(u.bottle, countKey) + 1;
        u.bottle.addProperty(countKey, n);
        int amount;
        String type;
        if (withAd) {
            amount = num(rule, "norroVikMin") + (n * 7) % (num(rule, "norroVikMax") - num(rule, "norroVikMin") + 1);
            type = "norroVik";
        } else {
            boolean firstPrize = (n * 37) % 100 < num(rule, "percentageFirst");
            amount = num(rule, firstPrize ? "amountFirst" : "amountSecond");
            type = str(rule, firstPrize ? "typeFirst" : "typeSecond");
        }
        int previous = num(u.shard, "current_charge");
        if (type.equals("codeCoin")) u.credit("code_point", amount, "MovementPointLog", "Movement", str(mv, "name"), j(null));
        else addShards(u, amount);
        u.bottle.addProperty("bottle_value", 0.0);
        return o("currentCharge", num(u.shard, "current_charge"), "previousCharge", previous, "rewardAmount", amount, "rewardType", type);
    }

    private static JsonObject shard(Store.U u) {
        JsonObject s = store.seed.getAsJsonObject("shard");
        if (lng(u.shard, "day") != day(now()).toEpochDay()) {
            u.shard.addProperty("day", day(now()).toEpochDay());
            u.shard.addProperty("charges", 0);
        }
        int remaining = Math.max(0, num(s, "daily_limit") - num(u.shard, "charges"));
        // Consumable when the user holds the coins a shard costs and today's limit is not reached.
        return o("consumable", u.coin >= num(s, "consume_point") && remaining > 0, "dailyRemaining", remaining,
                "dailyLimit", num(s, "daily_limit"), "currentCharge", num(u.shard, "current_charge"), "consumePoint", num(s, "consume_point"),
                "minChargeValue", num(s, "min_charge_value"), "maxChargeValue", num(s, "max_charge_value"));
    }

    private static JsonObject chargeShard(Store.U u) {
        JsonObject now = shard(u);
        int previous = num(now, "currentCharge");
        if (!bool(now, "consumable")) return o("succeeded", false, "previousCharge", previous, "charged", 0);
        int min = num(now, "minChargeValue"), max = num(now, "maxChargeValue");
        int n = num(u.shard, "charges") + 1;
        int amount = min + (n * 13 + (int) (u.id % 7)) % (max - min + 1);
        u.shard.addProperty("charges", n);
        u.credit("code_point", -num(now, "consumePoint"), "ShardChargePointLog", "Shard", str(store.seed.getAsJsonObject("shard"), "name"), j(null));
        addShards(u, amount);
        return o("succeeded", true, "previousCharge", previous, "charged", amount);
    }

    /** The app's gauge tops at 10: each full gauge is cleared, keeps what is left over and grants the point it announces (+1). */
    private static void addShards(Store.U u, int amount) {
        int total = num(u.shard, "current_charge") + amount;
        u.shard.addProperty("current_charge", total % 10);
        for (int i = 0; i < total / 10; i++) u.credit("code_money", 1, "ShardRewardPointLog", "Shard", str(store.seed.getAsJsonObject("shard"), "name"), j(null));
    }
}
