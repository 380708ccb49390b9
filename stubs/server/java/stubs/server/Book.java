// Stand-in for the app's own server: the household book (purchases and expenses, calendar, monthly
// summary, incomes, spending categories, subscriptions), shops and channels, barcodes, transfers.
package stubs.server;

import static stubs.server.Server.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Book {
    private Book() {}

    static void register() {
        on("GET", "/v1/my/purchases", Book::purchases);
        on("POST", "/v1/my/purchases", Book::createPurchase);
        on("PUT", "/v1/my/purchases/{id}", Book::updatePurchase);
        // The {id} here is the purchase id, not the expense_id; DELETE below takes the same id.
        on("GET", "/v1/my/expenses/{id}", r -> o("result", "ok", "contents", expense(r.user(), r.user().purchase(r.id()))));
        on("DELETE", "/v1/my/expenses/{id}", r -> {
            Store.U u = r.user();
            u.purchases.remove(u.purchase(r.id()));
            return null;
        });
        on("GET", "/v1/my/calendar_purchases", Book::calendar);
        on("GET", "/v1/my/purchase_summary/monthly", Book::summary);
        on("GET", "/v1/my/purchase_summary/details", Book::summaryDetails);

        on("GET", "/v1/my/incomes/categories", r -> o("result", "ok", "contents", o("categories", store.seed.get("income_categories"))));
        on("GET", "/v1/my/incomes", r -> {
            Store.U u = r.user();
            // A missing bound leaves that side open, so a request with no bounds lists every
            // income; lt is exclusive.
            LocalDate from = r.s("gteq") == null ? LocalDate.MIN : LocalDate.parse(r.s("gteq"));
            LocalDate to = r.s("lt") == null ? LocalDate.MAX : LocalDate.parse(r.s("lt"));
            return o("result", "ok", "contents", o("incomes", incomes(u, from, to)));
        });
        on("GET", "/v1/my/incomes/{id}", r -> o("result", "ok", "contents", o("income", income(income(r.user(), r.id())))));
        on("POST", "/v1/my/incomes", r -> {
            // Manual incomes carry a null subscription_id, unlike the incomes from generate, which
            // carry their subscription's id.
            JsonObject in = o("id", store.nextId(), "created_at", iso(now()), "subscription_id", null);
            setIncome(in, r);
            r.user().incomes.add(in);
            return null;
        });
        on("PUT", "/v1/my/incomes/{id}", r -> {
            setIncome(income(r.user(), r.id()), r);
            return null;
        });
        on("DELETE", "/v1/my/incomes/{id}", r -> {
            r.user().incomes.remove(income(r.user(), r.id()));
            return null;
        });

        on("GET", "/v1/my/item_categories", r -> o("contents", categories(r.user())));
        on("GET", "/v1/my/item_colors", r -> o("contents", o("colors", store.seed.get("colors"))));
        on("GET", "/v1/my/item_icons", r -> o("contents", o("icons", store.seed.get("icons"))));
        on("POST", "/v1/my/item_user_categories", r -> {
            Store.U u = r.user();
            // The rule's max_user_categories caps how many categories a user may create. A new
            // category's priority is its position, so the third one gets 3.
            if (u.categories.size() >= num(store.rule(), "max_user_categories")) throw fail(400, "too many categories");
            JsonObject c = o("id", store.nextId(), "priority", u.categories.size() + 1);
            setCategory(c, r);
            u.categories.add(c);
            return null;
        });
        on("PUT", "/v1/my/item_user_categories/{id}", r -> {
            setCategory(userCategory(r.user(), r.id()), r);
            return null;
        });
        on("DELETE", "/v1/my/item_user_categories/{id}", r -> {
            Store.U u = r.user();
            u.categories.remove(userCategory(u, r.id()));
            // Deleting a user category also drops its custom order and moves every purchase line
            // and every subscription that used it to the rule's uncategorized default category.
            u.order.remove("user:" + r.id());
            for (JsonObject p : u.purchases) for (String kind : new String[] {"items", "non_items"}) for (JsonObject it : objs(list(p, kind)))
                if ("user".equals(str(it, "category_origin")) && lng(it, "category_id") == r.id()) {
                    it.addProperty("category_origin", "default");
                    it.addProperty("category_id", lng(store.rule(), "uncategorized_category_id"));
                }
            for (JsonObject sub : u.subscriptions)
                if ("user".equals(str(sub, "item_category_origin")) && lng(sub, "item_category_id") == r.id()) {
                    sub.addProperty("item_category_origin", "default");
                    sub.addProperty("item_category_id", lng(store.rule(), "uncategorized_category_id"));
                }
            return null;
        });
        on("POST", "/v1/my/item_categories/order", r -> {
            Store.U u = r.user();
            List<JsonObject> list = objs(r.arr("categories"));
            // Every entry is checked first, so an unknown category fails before any order changes.
            // user_priority is then the 1-based position, keyed 'type:id'; the second entry
            // default:7 gets 2.
            for (JsonObject c : list) category(u, str(c, "category_type"), lng(c, "category_id"));
            for (int i = 0; i < list.size(); i++) u.order.put(str(list.get(i), "category_type") + ":" + lng(list.get(i), "category_id"), i + 1);
            return null;
        });

        on("GET", "/v1/my/subscriptions", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : r.user().subscriptions) a.add(subOut(r.user(), s));
            return o("result", "ok", "contents", a);
        });
        on("GET", "/v1/my/subscriptions/{id}", r -> o("result", "ok", "contents", subOut(r.user(), subscription(r.user(), r.id()))));
        on("POST", "/v1/my/subscriptions", r -> {
            JsonObject s = o("id", store.nextId(), "start_date", LocalDate.parse(r.need("start_date")).toString());
            setSubscription(r.user(), s, r);
            r.user().subscriptions.add(s);
            // A new subscription books every due date from its start, since nothing is earlier
            // than LocalDate.MIN.
            generate(r.user(), s, LocalDate.MIN);
            return null;
        });
        on("PUT", "/v1/my/subscriptions/{id}", r -> {
            Store.U u = r.user();
            JsonObject s = subscription(u, r.id());
            setSubscription(u, s, r);
            // An edit rebooks either everything (update_all) or only from today. Bookings on or
            // after that date are removed and regenerated, and earlier ones stay as they were.
            LocalDate from = bool(r.body, "update_all") ? LocalDate.MIN : day(now());
            ungenerate(u, lng(s, "id"), from);
            generate(u, s, from);
            return null;
        });
        on("DELETE", "/v1/my/subscriptions/{id}", r -> {
            Store.U u = r.user();
            JsonObject s = subscription(u, r.id());
            // delete_all=1 removes every booking of the subscription. Otherwise past bookings stay
            // and only those from today on are removed.
            ungenerate(u, lng(s, "id"), r.i("delete_all", 0) == 1 ? LocalDate.MIN : day(now()));
            u.subscriptions.remove(s);
            return null;
        });

        on("GET", "/v1/my/shops", r -> {
            r.user();
            JsonObject s = store.shop(r.need("phone_number"));
            if (s == null) return new Server.Raw(204, "application/json", new byte[0]); // no shop: an empty body
            return o("data", o("id", String.valueOf(lng(s, "id")), "attributes", pick(s, "phone_number", "name", "channel_id")));
        });
        on("POST", "/v1/my/shops", r -> {
            r.user();
            String phone = r.need("phone_number"), name = r.need("name");
            // The channel must be in the seed and the phone number must be new. The shop is stored
            // under the phone number with every non-digit stripped.
            long channel = Long.parseLong(r.need("channel_id"));
            store.ref("channels", channel);
            if (store.shop(phone) != null) throw fail(409, "shop already registered");
            JsonObject s = o("id", store.nextId(), "channel_id", channel, "name", name, "phone_number", phone);
            store.shops.put(phone.replaceAll("\\D", ""), s);
            return o("result", "ok", "shop", s);
        });
        on("GET", "/v1/channels", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : objs(list(store.seed, "channels"))) {
                // The English name is used only when i18n is 'en' and the channel has name_en;
                // otherwise the default name is used.
                String local = "en".equals(r.s("i18n")) && c.has("name_en") ? str(c, "name_en") : str(c, "name");
                a.add(o("id", lng(c, "id"), "name", local, "old", bool(c, "old")));
            }
            return o("result", "ok", "contents", a);
        });

        on("POST", "/v1/my/barcodes/scan", Book::scan);
        on("GET", "/v1/my/barcodes/suggested_categories", r -> {
            Store.U u = r.user();
            JsonArray a = new JsonArray();
            for (String b : r.multi.getOrDefault("barcodes[]", List.of())) a.add(o("barcode", b, "item", suggest(u, b)));
            return o("contents", a);
        });
        on("GET", "/v1/my/barcodes/{barcode}", Book::barcode);
        on("GET", "/v1/my/original_barcode_data", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : r.user().originals) a.add(pick(c, "maker_name", "name"));
            return o("contents", a);
        });
        on("POST", "/v1/my/original_barcode_data", r -> {
            Store.U u = r.user();
            String barcode = r.need("barcode"), name = r.need("name");
            if (!barcode.matches("\\d{8,14}")) throw fail(422, "barcode is invalid");
            JsonObject c = o("id", store.nextId(), "barcode", barcode, "name", name, "maker_name", r.s("maker_name") == null ? "" : r.s("maker_name"),
                    "image", null, "datable_type", "Code::OriginalBarcodeData", "created_at", iso(now()), "user_id", u.id);
            // User-made barcode data is stored as a commodity tagged with the user's id, and
            // barcode() uses that tag to hide it from other users.
            store.commodities.put(lng(c, "id"), c);
            u.originals.add(c);
            return o("result", "ok", "contents", pick(c, "id", "name", "maker_name"));
        });
        on("POST", "/v1/my/decide_commodity", r -> {
            // The result of store.commodity is unused here; the id is then recorded as a string in
            // decided.
            store.commodity(Long.parseLong(r.need("id")));
            r.user().decided.add(r.need("id"));
            return null;
        });

        on("GET", "/v1/my/transfer_purchases/status", r -> {
            String status = transferStatus(r.user());
            // A transfer can be run when its status is required, or after an aborted one.
            return o("contents", o("status", status, "executable", status.equals("required") || status.equals("aborted")));
        });
        on("POST", "/v1/my/transfer_purchases", r -> {
            Store.U u = r.user();
            // A redo after a finished transfer replaces the records of the earlier one.
            if (transferStatus(u).equals("done")) u.transfers.clear();
            String at = iso(now());
            u.transfers.add(o("status", "done", "start_at", at, "end_at", at, "price_match", bool(r.body, "price_match")));
            return null;
        });
        on("GET", "/v1/my/transfer_purchases", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : r.user().transfers) a.add(t);
            return o("contents", o("transfer_purchases", a));
        });
    }

    // ---- purchases ----

    private static Object purchases(Server.Req r) {
        Store.U u = r.user();
        String reviewed = r.s("reviewed");
        List<JsonObject> list = new ArrayList<>();
        // Purchases are listed newest first, leaving out subscription bookings, then filtered by
        // review state and paged with offset and limit (default 20).
        for (JsonObject p : sorted(u.purchases)) {
            if (lng(p, "subscription_id") != 0) continue;
            // all stays true when every item has the user's review, and any becomes true when at
            // least one item lacks one. reviewed=1 keeps fully reviewed purchases, reviewed=0
            // keeps those with a review left to do, and any other value keeps all. A purchase
            // without items counts as fully reviewed.
            boolean all = true, any = false;
            for (JsonObject it : objs(list(p, "items"))) {
                boolean done = Rewards.myReview(u, lng(it, "id")) != null;
                all &= done;
                any |= !done;
            }
            if ("1".equals(reviewed) && !all || "0".equals(reviewed) && !any) continue;
            list.add(p);
        }
        // A negative offset or limit is treated as 0, and the slice bounds are clamped, so offset
        // 30 over 25 purchases gives an empty page.
        int offset = Math.max(0, r.i("offset", 0)), limit = Math.max(0, r.i("limit", 20));
        JsonArray a = new JsonArray();
        for (JsonObject p : list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + limit))) {
            JsonArray items = new JsonArray();
            for (JsonObject it : objs(list(p, "items"))) {
                JsonObject c = store.commodity(lng(it, "commodity_id"));
                JsonObject rv = Rewards.myReview(u, lng(it, "id"));
                JsonObject latest = rv == null ? null : o("score", rv.get("score"), "comment", rv.get("comment"),
                        "all_image_reviews", arr(o("images", imagesWithRefs(rv))));
                items.add(o("id", lng(it, "id"), "commodity", pick(c, "id", "name", "maker_name", "image"),
                        "latest_review", latest, "common_review_info", Rewards.reviewInfo(lng(c, "id"))));
            }
            // All receipt URLs of a purchase go into a single receipts entry, while each goods URL
            // becomes its own entry.
            JsonArray goods = new JsonArray(), receipts = new JsonArray();
            for (JsonElement g : list(p, "goods")) goods.add(o("image", o("url", g)));
            JsonArray images = new JsonArray();
            for (JsonElement g : list(p, "receipts")) images.add(o("url", g));
            receipts.add(o("images", images));
            JsonObject shop = shop(p);
            a.add(o("id", lng(p, "id"), "expense_id", lng(p, "expense_id"), "created_at", str(p, "created_at"),
                    "purchased_at", str(p, "purchased_at"), "channel_id", lng(p, "channel_id"),
                    "shop", shop == null ? null : pick(shop, "name"), "goods", goods, "receipts", receipts, "items", items));
        }
        return o("contents", a);
    }

    private static JsonArray imagesWithRefs(JsonObject review) {
        JsonArray a = new JsonArray();
        for (JsonObject im : objs(list(review, "images")))
            a.add(o("url", str(im, "url"), "ref", pick(im, "id", "public", "kind")));
        return a;
    }

    private static Object createPurchase(Server.Req r) {
        Store.U u = r.user();
        long at = ms(r.need("purchased_at"));
        // A channel of 0 means none and is not checked against the seed.
        long channel = r.l("channel") == null ? 0 : r.l("channel");
        JsonObject p = o("id", store.nextId(), "expense_id", store.nextId(), "created_at", iso(now()), "purchased_at", iso(at),
                "price", r.i("price", 0), "comment", r.s("comment"), "channel_id", channel, "shop_id", r.l("shop_id"),
                "phone_number", r.s("phone_number"), "receipts", r.arr("receipts"), "goods", r.arr("goods"),
                "force_satisfies", r.arr("force_satisfy_requests"), "receipt_info", r.obj("receipt_info"), "subscription_id", null);
        if (channel != 0) store.ref("channels", channel);
        JsonArray items = new JsonArray(), nonItems = new JsonArray();
        // Each item's commodity and category are checked before the purchase is stored, so a bad
        // line fails the whole request without leaving a partial purchase.
        for (JsonObject it : objs(r.arr("items"))) {
            store.commodity(lng(it, "commodity_id"));
            category(u, str(it, "category_origin"), lng(it, "category_id"));
            items.add(o("id", store.nextId(), "commodity_id", lng(it, "commodity_id"), "quantity", Math.max(1, num(it, "quantity")),
                    "enrolled_price", linePrice(it), "category_origin", str(it, "category_origin"), "category_id", lng(it, "category_id")));
        }
        for (JsonObject it : objs(r.arr("non_items"))) nonItems.add(nonItem(u, it));
        p.add("items", items);
        p.add("non_items", nonItems);
        u.purchases.add(p);

        JsonArray lots = new JsonArray(), prizes = new JsonArray();
        int perItem = num(store.rule(), "coins_per_item");
        for (JsonObject it : objs(items)) {
            // Coins are granted only when lottery is 1 (the default) and coins_per_item is not
            // zero. Each item earns coins_per_item times its quantity, so 10 per item at quantity
            // 3 gives 30.
            if (r.i("lottery", 1) != 1 || perItem == 0) break;
            int value = perItem * num(it, "quantity");
            JsonObject c = store.commodity(lng(it, "commodity_id"));
            // Granted: no detail, which the app's model holds only for a rejected grant (its reason).
            u.credit("code_point", value, "UserPurchaseItemPointLog", "User::PurchaseItem", str(c, "name"), j(null));
            lots.add(o("type_name", "code_point", "value", value, "commodity_id", lng(c, "id")));
        }
        // Prizes are requested after the purchase is stored, one call per item, and are returned
        // together with the coin lots.
        for (JsonObject it : objs(items))
            for (JsonObject prize : Rewards.purchased(u, lng(it, "commodity_id"))) prizes.add(prize);
        return o("id", lng(p, "id"), "lots", lots, "prizes_info", prizes);
    }

    /** A line's price as declared (enrolled_price), or under the name the app's mappers pass it. */
    private static int linePrice(JsonObject it) { return num(it, it.has("enrolled_price") ? "enrolled_price" : "price"); }

    private static JsonObject nonItem(Store.U u, JsonObject it) {
        if (str(it, "category_origin") != null) category(u, str(it, "category_origin"), lng(it, "category_id"));
        // A non-item keeps an id it is given, and one without an id gets a fresh id. Its category
        // is optional and is checked only when an origin is given.
        return o("id", it.has("id") && !it.get("id").isJsonNull() ? lng(it, "id") : store.nextId(),
                "quantity", Math.max(1, num(it, "quantity")), "enrolled_price", linePrice(it),
                "category_origin", str(it, "category_origin"), "category_id", it.has("category_id") ? it.get("category_id") : null,
                "adjustment", bool(it, "adjustment"));
    }

    private static Object updatePurchase(Server.Req r) {
        Store.U u = r.user();
        JsonObject p = u.purchase(r.id());
        String on = r.s("purchased_on") != null ? r.s("purchased_on") : r.s("purchased_at");
        // A value longer than a bare 10-character date is a full timestamp. For a bare date, the
        // old time's offset from the start of its own day is added to the start of the new day.
        if (on != null && on.length() > 10) p.addProperty("purchased_at", iso(ms(on)));
        else if (on != null) { // a new day keeps the time of day
            long old = ms(str(p, "purchased_at"));
            p.addProperty("purchased_at", iso(startOf(LocalDate.parse(on)) + old - startOf(day(old))));
        }
        if (r.s("price") != null) p.addProperty("price", r.i("price", 0));
        if (r.body.has("comment")) p.add("comment", r.body.get("comment"));
        if (r.body.has("goods")) p.add("goods", r.arr("goods"));
        if (r.s("channel") != null) p.addProperty("channel_id", store.ref("channels", r.l("channel")).get("id").getAsLong());
        if (r.body.has("shop_id")) p.add("shop_id", r.body.get("shop_id"));
        if (r.body.has("phone_number")) p.add("phone_number", r.body.get("phone_number"));
        // Items are matched by id, and only their price and category change; items cannot be added
        // or removed here. non_items, when present, are replaced as a whole.
        for (JsonObject in : objs(r.arr("items"))) {
            JsonObject it = find(objs(list(p, "items")), lng(in, "id"), "item");
            category(u, str(in, "category_origin"), lng(in, "category_id"));
            it.addProperty("enrolled_price", linePrice(in));
            for (String k : new String[] {"category_origin", "category_id"}) it.add(k, in.get(k));
        }
        if (r.body.has("non_items")) {
            JsonArray nonItems = new JsonArray();
            for (JsonObject in : objs(r.arr("non_items"))) nonItems.add(nonItem(u, in));
            p.add("non_items", nonItems);
        }
        return null;
    }

    private static JsonObject shop(JsonObject p) {
        long id = lng(p, "shop_id");
        // A shop is looked for by shop_id first, then by the purchase's phone number; a shop_id of
        // 0 skips the first search.
        for (JsonObject s : store.shops.values()) if (id != 0 && lng(s, "id") == id) return s;
        return store.shop(str(p, "phone_number"));
    }

    private static List<JsonObject> sorted(List<JsonObject> purchases) {
        // Sorting a copy leaves u.purchases in its stored order.
        List<JsonObject> l = new ArrayList<>(purchases);
        l.sort(Comparator.comparingLong((JsonObject p) -> ms(str(p, "purchased_at"))).reversed());
        return l;
    }

    static JsonObject commodityResponse(JsonObject c) {
        JsonObject o = pick(c, "id", "image", "maker_name", "name", "possible_names");
        o.add("average_score", Rewards.reviewInfo(lng(c, "id")).get("average_score"));
        o.addProperty("commodity_ref_i_d", lng(c, "id"));
        // A commodity without created_at or datable_type gets iso(0) and Code::Commodity instead.
        o.addProperty("created_at", str(c, "created_at") == null ? iso(0) : str(c, "created_at"));
        o.addProperty("datable_type", str(c, "datable_type") == null ? "Code::Commodity" : str(c, "datable_type"));
        return o;
    }

    /** One booked purchase as both the expense screen and the calendar read it. */
    private static JsonObject expense(Store.U u, JsonObject p) {
        JsonArray items = new JsonArray(), nonItems = new JsonArray(), receipts = new JsonArray(), images = new JsonArray();
        for (JsonObject it : objs(list(p, "items")))
            items.add(o("id", lng(it, "id"), "enrolled_price", num(it, "enrolled_price"), "origin", str(it, "category_origin"),
                    "category_id", lng(it, "category_id"), "commodity", commodityResponse(store.commodity(lng(it, "commodity_id"))),
                    "category", catRef(it)));
        for (JsonObject it : objs(list(p, "non_items")))
            nonItems.add(o("id", lng(it, "id"), "enrolled_price", num(it, "enrolled_price"), "category", catRef(it), "adjustment", bool(it, "adjustment")));
        // Receipts and goods share one running id counter, so goods ids continue after the
        // receipts: two receipts get 1 and 2, and the first good gets 3.
        int n = 0;
        for (JsonElement e : list(p, "receipts")) receipts.add(o("id", ++n, "url", e));
        for (JsonElement e : list(p, "goods")) images.add(o("id", ++n, "url", e));
        JsonObject shop = shop(p);
        // A channel_id of 0 is sent as null.
        return o("id", lng(p, "expense_id"), "expense_id", lng(p, "expense_id"), "purchase_id", lng(p, "id"),
                "channel_id", lng(p, "channel_id") == 0 ? null : lng(p, "channel_id"), "shop", shop == null ? null : pick(shop, "id", "phone_number", "name"),
                "comment", p.get("comment"), "purchased_at", str(p, "purchased_at"), "price", num(p, "price"), "items", items,
                "non_items", nonItems, "receipts", receipts, "images", images, "created_at", str(p, "created_at"));
    }

    private static JsonElement catRef(JsonObject line) {
        return str(line, "category_origin") == null ? j(null) : o("origin", str(line, "category_origin"), "id", lng(line, "category_id"));
    }

    // ---- calendar and summary ----

    private static List<JsonObject> inRange(Store.U u, LocalDate from, LocalDate to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : sorted(u.purchases)) {
            // from is inclusive and to is exclusive, compared by calendar day.
            LocalDate d = day(str(p, "purchased_at"));
            if (!d.isBefore(from) && d.isBefore(to)) l.add(p);
        }
        return l;
    }

    private static Object calendar(Server.Req r) {
        Store.U u = r.user();
        LocalDate from = LocalDate.parse(r.need("gteq")), to = LocalDate.parse(r.need("lt"));
        JsonArray term = new JsonArray();
        for (JsonObject p : inRange(u, from, to)) term.add(expense(u, p));
        return o("result", "ok", "contents", o("incomes", incomes(u, from, to), "term", term));
    }

    private static LocalDate periodStart(Server.Req r) {
        LocalDate first = LocalDate.of(Integer.parseInt(r.need("year")), Integer.parseInt(r.need("month")), 1);
        // The period starts on the given day of the month, clamped to the month's length; day 31
        // in a 30-day month starts on the 30th.
        return first.withDayOfMonth(Math.max(1, Math.min(r.i("day", 1), first.lengthOfMonth())));
    }

    /** Lines of a purchase as [top category key, line]; a purchase without lines counts its price. */
    private static List<Object[]> lines(Store.U u, JsonObject p) {
        List<Object[]> l = new ArrayList<>();
        for (String kind : new String[] {"items", "non_items"}) for (JsonObject it : objs(list(p, kind))) {
            String origin = str(it, "category_origin");
            long id = lng(it, "category_id");
            // A line without a category is counted under the rule's uncategorized default
            // category.
            if (origin == null) { origin = "default"; id = lng(store.rule(), "uncategorized_category_id"); }
            l.add(new Object[] {origin, id, num(it, "enrolled_price"), it, kind});
        }
        // Each entry is {origin, category id, price, line or null, kind}. A purchase without lines
        // and with a zero price adds nothing.
        if (l.isEmpty() && num(p, "price") != 0)
            l.add(new Object[] {"default", lng(store.rule(), "uncategorized_category_id"), num(p, "price"), null, "non_items"});
        return l;
    }

    private static Object summary(Server.Req r) {
        Store.U u = r.user();
        // The month runs from periodStart with an exclusive end, and end_date reports the last
        // included day.
        LocalDate from = periodStart(r), to = from.plusMonths(1);
        int expense = 0, income = 0;
        for (JsonObject in : objs(incomes(u, from, to))) income += num(in, "value");
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject p : inRange(u, from, to)) for (Object[] line : lines(u, p)) {
            int price = (Integer) line[2];
            expense += price;
            // Each line adds its price to its top category and, when it has a level-2 default
            // category, also to that child under the top; a user category is a top category with
            // no children.
            JsonObject[] path = category(u, (String) line[0], (Long) line[1]);
            JsonObject top = node(tops, path[0], (String) line[0]);
            top.addProperty("expense", num(top, "expense") + price);
            if (path[1] != null) {
                JsonObject child = node(objs(top.getAsJsonArray("children")), path[1], (String) line[0]);
                if (!top.getAsJsonArray("children").contains(child)) top.getAsJsonArray("children").add(child);
                child.addProperty("expense", num(child, "expense") + price);
            }
        }
        // Top categories are ordered by expense, largest first.
        tops.sort(Comparator.comparingInt((JsonObject c) -> -num(c, "expense")));
        return o("result", "ok", "contents", o("year", from.getYear(), "month", from.getMonthValue(), "day", from.getDayOfMonth(),
                "income", income, "expense", expense, "categories", j(tops), "end_date", to.minusDays(1).toString()));
    }

    private static JsonObject node(List<JsonObject> list, JsonObject cat, String origin) {
        // Finds or appends the node for a category, matched by both id and origin; a new node
        // starts at an expense of 0.
        for (JsonObject n : list) if (lng(n, "id") == lng(cat, "id") && origin.equals(str(n, "origin"))) return n;
        JsonObject n = o("origin", origin, "id", lng(cat, "id"), "name", str(cat, "name"), "icon_url", iconUrl(cat),
                "color_code", colorCode(cat), "expense", 0, "children", new JsonArray());
        list.add(n);
        return n;
    }

    private static Object summaryDetails(Server.Req r) {
        Store.U u = r.user();
        LocalDate from = periodStart(r);
        String origin = r.need("category_origin");
        long id = Long.parseLong(r.need("category_id"));
        category(u, origin, id);
        JsonArray a = new JsonArray();
        for (JsonObject p : inRange(u, from, from.plusMonths(1))) {
            JsonArray items = new JsonArray(), nonItems = new JsonArray();
            int price = 0;
            for (Object[] line : lines(u, p)) {
                JsonObject[] path = category(u, (String) line[0], (Long) line[1]);
                // A line matches when the requested id is its top or its level-2 category under
                // the same origin, so asking for a top category lists every line beneath it.
                boolean hit = origin.equals(line[0]) && (lng(path[0], "id") == id || path[1] != null && lng(path[1], "id") == id);
                if (!hit) continue;
                price += (Integer) line[2];
                JsonObject it = (JsonObject) line[3];
                if ("items".equals(line[4])) items.add(o("enrolled_price", line[2], "commodity", pick(store.commodity(lng(it, "commodity_id")), "name")));
                else nonItems.add(o("enrolled_price", line[2]));
            }
            // Purchases with no matching line are left out, and price sums only the matching
            // lines.
            if (items.isEmpty() && nonItems.isEmpty()) continue;
            JsonObject shop = shop(p);
            String channel = lng(p, "channel_id") == 0 ? null : str(store.seeded("channels", lng(p, "channel_id")), "name");
            a.add(o("expense_id", lng(p, "expense_id"), "price", price, "purchased_on", day(str(p, "purchased_at")).toString(),
                    "channel_name", channel, "shop", shop == null ? null : pick(shop, "name"), "items", items, "non_items", nonItems,
                    "comment", p.get("comment")));
        }
        return o("contents", o("purchases", a));
    }

    // ---- incomes ----

    private static JsonObject income(Store.U u, long id) { return find(u.incomes, id, "income"); }

    private static JsonObject income(JsonObject in) {
        JsonObject cat = null;
        // The last seed category with the id wins, and an unknown id leaves the category null.
        for (JsonObject c : objs(list(store.seed, "income_categories"))) if (lng(c, "id") == lng(in, "category_id")) cat = c;
        return o("id", lng(in, "id"), "earned_on", str(in, "earned_on"), "value", num(in, "value"), "memo", in.get("memo"),
                "category", cat, "created_at", str(in, "created_at"));
    }

    private static JsonArray incomes(Store.U u, LocalDate from, LocalDate to) {
        JsonArray a = new JsonArray();
        for (JsonObject in : u.incomes) {
            LocalDate d = LocalDate.parse(str(in, "earned_on"));
            if (!d.isBefore(from) && d.isBefore(to)) a.add(income(in));
        }
        return a;
    }

    private static void setIncome(JsonObject in, Server.Req r) {
        long cat = Long.parseLong(r.need("category_id"));
        store.ref("income_categories", cat);
        // Only the first ten characters of date are used, so a full timestamp is cut to its day.
        in.addProperty("earned_on", LocalDate.parse(r.need("date").substring(0, 10)).toString());
        in.addProperty("value", Integer.parseInt(r.need("value")));
        in.addProperty("category_id", cat);
        in.add("memo", j(r.s("memo")));
    }

    // ---- spending categories ----

    /** [top category, level-2 category or null] for a line's category; 422 for one that does not exist. */
    static JsonObject[] category(Store.U u, String origin, long id) {
        // User ids are searched only under origin 'user' and default ids only under 'default'; any
        // other origin, null included, gives 422.
        if ("user".equals(origin)) for (JsonObject c : u.categories) if (lng(c, "id") == id) return new JsonObject[] {c, null};
        if ("default".equals(origin)) for (JsonObject top : objs(list(store.seed, "categories"))) {
            if (lng(top, "id") == id) return new JsonObject[] {top, null};
            for (JsonObject ch : objs(list(top, "children"))) {
                if (lng(ch, "id") == id) return new JsonObject[] {top, ch};
                for (JsonObject g : objs(list(ch, "children"))) if (lng(g, "id") == id) return new JsonObject[] {top, ch}; // a level-3 one counts under its level 2
            }
        }
        throw fail(422, "unknown category " + origin + ":" + id);
    }

    private static JsonObject userCategory(Store.U u, long id) { return find(u.categories, id, "category"); }

    private static void setCategory(JsonObject c, Server.Req r) {
        c.addProperty("name", r.need("name"));
        c.addProperty("icon_id", store.ref("icons", Long.parseLong(r.need("icon_id"))).get("id").getAsLong());
        c.addProperty("color_id", store.ref("colors", Long.parseLong(r.need("color_id"))).get("id").getAsLong());
    }

    private static String iconUrl(JsonObject cat) {
        for (JsonObject i : objs(list(store.seed, "icons"))) if (lng(i, "id") == lng(cat, "icon_id")) return str(i, "url");
        return null;
    }

    private static String colorCode(JsonObject cat) {
        for (JsonObject i : objs(list(store.seed, "colors"))) if (lng(i, "id") == lng(cat, "color_id")) return str(i, "code");
        return null;
    }

    private static JsonObject categoryResponse(Store.U u, JsonObject c, String origin, boolean withChildren) {
        JsonArray children = null;
        if (withChildren) {
            children = new JsonArray();
            for (JsonObject ch : objs(list(c, "children"))) children.add(categoryResponse(u, ch, origin, ch.has("children")));
        }
        // user_priority is the position set through the order route when there is one, and the
        // seed priority otherwise.
        Integer own = u.order.get(origin + ":" + lng(c, "id"));
        return o("id", lng(c, "id"), "name", str(c, "name"), "icon_url", iconUrl(c), "color_code", colorCode(c),
                "priority", num(c, "priority"), "icon_id", lng(c, "icon_id"), "color_id", lng(c, "color_id"),
                "children", children, "user_priority", own != null ? own : num(c, "priority"));
    }

    private static JsonObject categories(Store.U u) {
        JsonArray def = new JsonArray(), mine = new JsonArray();
        // Default categories come with their children, nested for as long as a child has children
        // of its own; user categories are flat.
        for (JsonObject c : objs(list(store.seed, "categories"))) def.add(categoryResponse(u, c, "default", true));
        for (JsonObject c : u.categories) mine.add(categoryResponse(u, c, "user", false));
        return o("default", def, "user", mine);
    }

    // ---- subscriptions ----

    private static JsonObject subscription(Store.U u, long id) { return find(u.subscriptions, id, "subscription"); }

    private static void setSubscription(Store.U u, JsonObject s, Server.Req r) {
        String interval = r.need("interval"), cope = r.need("holiday_cope");
        if (!interval.matches("daily|weekly|monthly")) throw fail(422, "interval is invalid");
        if (!cope.matches("not_specified|skip|backward|forward")) throw fail(422, "holiday_cope is invalid");
        Long dow = r.l("day_of_week"), dom = r.l("day_of_month");
        // Weekly needs a day_of_week from 0 to 6, and monthly needs a day_of_month from 1 to 31. A
        // monthly day past the end of a month is booked by generate on that month's last day.
        if (interval.equals("weekly") && (dow == null || dow < 0 || dow > 6)) throw fail(422, "day_of_week is invalid");
        if (interval.equals("monthly") && (dom == null || dom < 1 || dom > 31)) throw fail(422, "day_of_month is invalid");
        LocalDate end = LocalDate.parse(r.need("end_date").substring(0, 10));
        // The start date is read from s: on creation it is set before this call, and no edit
        // changes it.
        if (end.isBefore(LocalDate.parse(str(s, "start_date")))) throw fail(422, "end_date is before start_date");
        Long income = r.l("category_id"), item = r.l("item_category_id");
        // Either category_id (an income category) or item_category_id (a spending category, which
        // needs item_category_origin) is required. generate books an income when category_id is
        // set, and an expense otherwise.
        if (income == null && item == null) throw fail(422, "category_id or item_category_id is required");
        if (income != null) store.ref("income_categories", income);
        if (item != null) category(u, r.need("item_category_origin"), item);
        s.addProperty("interval", interval);
        s.add("day_of_week", j(dow));
        s.add("day_of_month", j(dom));
        s.addProperty("holiday_cope", cope);
        s.addProperty("price", Integer.parseInt(r.need("price")));
        s.add("category_id", j(income));
        s.add("item_category_id", j(item));
        s.add("item_category_origin", j(item == null ? null : r.s("item_category_origin")));
        s.addProperty("end_date", end.toString());
    }

    private static JsonObject subOut(Store.U u, JsonObject s) {
        JsonObject cat = null, item = null;
        if (lng(s, "category_id") != 0) cat = pick(store.seeded("income_categories", lng(s, "category_id")), "id", "name");
        // A spending category that no longer exists is sent as null instead of failing the
        // listing.
        if (lng(s, "item_category_id") != 0) {
            try {
                JsonObject[] path = category(u, str(s, "item_category_origin"), lng(s, "item_category_id"));
                // The level-2 category is shown when there is one, otherwise the top category.
                JsonObject c = path[1] != null ? path[1] : path[0];
                item = o("id", lng(c, "id"), "name", str(c, "name"), "origin", str(s, "item_category_origin"));
            } catch (Fail deleted) {
                item = null;
            }
        }
        JsonObject o = pick(s, "id", "interval", "day_of_week", "day_of_month", "holiday_cope", "price", "start_date", "end_date");
        o.add("category", j(cat));
        o.add("item_category", j(item));
        return o;
    }

    private static boolean holiday(LocalDate d) {
        // Saturdays, Sundays and the seed's holidays all count as holidays.
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY
                || Store.has(list(store.seed, "holidays"), d.toString());
    }

    /** Books the subscription's incomes or expenses on its dates from `from` on. */
    private static void generate(Store.U u, JsonObject s, LocalDate from) {
        LocalDate start = LocalDate.parse(str(s, "start_date")), end = LocalDate.parse(str(s, "end_date"));
        // At most subscription_max_occurrences due dates are counted from the start, including
        // skipped dates and those before from, so regenerating from today keeps the same cap.
        int max = num(store.rule(), "subscription_max_occurrences");
        int n = 0;
        for (LocalDate d = start; !d.isAfter(end) && n < max; d = d.plusDays(1)) {
            boolean due = switch (str(s, "interval")) {
                case "daily" -> true;
                // getValue gives 1 for Monday through 7 for Sunday, and 7 % 7 is 0, so day_of_week
                // uses 0 for Sunday.
                case "weekly" -> d.getDayOfWeek().getValue() % 7 == num(s, "day_of_week");
                // A day_of_month past the month's length falls on the last day, so 31 books on the
                // 30th in a 30-day month.
                default -> d.getDayOfMonth() == Math.min(num(s, "day_of_month"), d.lengthOfMonth());
            };
            if (!due) continue;
            LocalDate on = d;
            String cope = str(s, "holiday_cope");
            // skip drops a date that falls on a holiday; forward steps one day ahead and any other
            // cope steps one day back, repeating until the date is not a holiday.
            if (!cope.equals("not_specified")) while (holiday(on)) {
                if (cope.equals("skip")) { on = null; break; }
                on = on.plusDays(cope.equals("forward") ? 1 : -1);
            }
            n++;
            // Dates before from are counted but not booked, which is how an edit keeps past
            // bookings and their count.
            if (on == null || on.isBefore(from)) continue;
            if (lng(s, "category_id") != 0) {
                // Amounts are stored as absolute values, so a negative price still books a
                // positive amount.
                u.incomes.add(o("id", store.nextId(), "earned_on", on.toString(), "value", Math.abs(num(s, "price")),
                        "memo", null, "category_id", lng(s, "category_id"), "created_at", iso(now()), "subscription_id", lng(s, "id")));
            } else {
                JsonObject line = o("id", store.nextId(), "quantity", 1, "enrolled_price", Math.abs(num(s, "price")),
                        "category_origin", str(s, "item_category_origin"), "category_id", lng(s, "item_category_id"), "adjustment", false);
                // An expense is booked as a purchase at noon of its day, with one non-item line.
                // It carries subscription_id, so purchases() leaves it out and ungenerate can find
                // it.
                u.purchases.add(o("id", store.nextId(), "expense_id", store.nextId(), "created_at", iso(now()),
                        "purchased_at", iso(startOf(on) + 12 * 3600_000L), "price", Math.abs(num(s, "price")), "comment", null,
                        "channel_id", 0, "shop_id", null, "phone_number", null, "receipts", new JsonArray(), "goods", new JsonArray(),
                        "items", new JsonArray(), "non_items", arr(line), "subscription_id", lng(s, "id")));
            }
        }
    }

    private static void ungenerate(Store.U u, long subscriptionId, LocalDate from) {
        // Removes the subscription's bookings dated on or after from; earlier bookings stay.
        u.incomes.removeIf(in -> lng(in, "subscription_id") == subscriptionId && !LocalDate.parse(str(in, "earned_on")).isBefore(from));
        u.purchases.removeIf(p -> lng(p, "subscription_id") == subscriptionId && !day(str(p, "purchased_at")).isBefore(from));
    }

    // ---- barcodes ----

    private static Object scan(Server.Req r) {
        Store.U u = r.user();
        String barcode = r.need("barcode");
        // An invalid barcode answers result ng rather than an HTTP error and is not recorded as a
        // scan.
        if (!barcode.matches("\\d{8,14}")) return o("message", "barcode is invalid", "result", "ng", "trigger_type", null,
                "campaign_base", null, "endorsements", new JsonArray());
        JsonObject c = store.commodityByBarcode(barcode);
        u.scans.add(o("barcode", barcode, "at", iso(now())));
        // Rewards.extCampaign gets the commodity id, or null for an unknown barcode, together with
        // the barcode itself.
        JsonObject ext = Rewards.extCampaign(c == null ? null : lng(c, "id"), null, barcode);
        JsonArray endorsements = new JsonArray();
        for (JsonObject e : objs(list(store.seed, "endorsements")))
            if (Store.has(list(e, "barcodes"), barcode)) endorsements.add(o("id", lng(e, "id")));
        JsonObject base = ext == null ? null : ext.getAsJsonObject("campaign_base");
        JsonElement baseOut = base == null ? j(null) : o("id", lng(base, "id"), "images", list(base, "images"));
        return o("message", c == null ? null : str(c, "name"), "result", "ok", "trigger_type", ext == null ? null : str(ext, "trigger_type"),
                "campaign_base", baseOut, "endorsements", endorsements);
    }

    private static Object barcode(Server.Req r) {
        Store.U u = r.user();
        String barcode = r.params.get("barcode");
        JsonArray list = new JsonArray();
        JsonObject master = null;
        for (JsonObject c : store.commodities.values()) {
            if (!barcode.equals(str(c, "barcode"))) continue;
            // A user-made commodity is listed only for its owner. master is the first matching
            // catalogue commodity without a user_id.
            if (c.has("user_id") && lng(c, "user_id") != u.id) continue;
            list.add(commodityResponse(c));
            if (!c.has("user_id") && master == null) master = commodityResponse(c);
        }
        JsonArray force = new JsonArray();
        for (JsonObject cp : objs(list(store.seed, "campaigns"))) {
            JsonObject cond = obj(cp, "condition");
            // Force-satisfy offers come from every seeded campaign whose condition lists the
            // barcode.
            if (cond != null && Store.has(list(cond, "barcodes"), barcode))
                for (JsonObject fs : objs(list(cond, "force_satisfies")))
                    force.add(o("condition", list(cond, "barcodes"), "id", lng(fs, "id"), "message", str(fs, "user_message"), "type", "Campaign"));
        }
        return o("result", "ok", "contents", o("commodities", list, "master", master, "progress_campaign", o("force_satisfies", force)));
    }

    /** The category the user last booked this barcode under, else the catalogue's suggestion. */
    private static JsonObject suggest(Store.U u, String barcode) {
        JsonObject c = store.commodityByBarcode(barcode);
        if (c == null) return o("suggested_category_origin", null, "suggested_category_id", null);
        // Purchases are read newest first, so the category of the user's latest booking of the
        // commodity wins over the catalogue's category_id.
        for (JsonObject p : sorted(u.purchases)) for (JsonObject it : objs(list(p, "items")))
            if (lng(it, "commodity_id") == lng(c, "id"))
                return o("suggested_category_origin", str(it, "category_origin"), "suggested_category_id", lng(it, "category_id"));
        return o("suggested_category_origin", c.has("category_id") ? "default" : null, "suggested_category_id", c.get("category_id"));
    }

    private static String transferStatus(Store.U u) {
        // Any finished transfer makes the status done. Otherwise the status is that of the last
        // record, or unnecessary when there are no records.
        for (JsonObject t : u.transfers) if ("done".equals(str(t, "status"))) return "done";
        return u.transfers.isEmpty() ? "unnecessary" : str(u.transfers.get(u.transfers.size() - 1), "status");
    }
}
