package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Gives a signed-in user points as a cleared quest would, for tests that spend them. */
object Earned {
    fun points(token: String, value: Int, kind: String = "code_money") {
        synchronized(Server.store) {
            Server.store.byToken(token).credit(kind, value, "QuestClearPointLog", "Quest", "quest", JsonNull.INSTANCE)
        }
    }

    /** A quest grant the operator rejected; returns its point-log id. */
    fun rejected(token: String, checkResultId: Long): Long = synchronized(Server.store) {
        val detail = JsonParser.parseString("""[{"__typename":"QuestClearPointLogDetail","reason":"receipt unreadable","claim":null,"rejudgeDone":false,"checkResultId":"$checkResultId"}]""")
        val log = Server.store.byToken(token).credit("code_money", 0, "QuestClearPointLog", "Quest", "quest", detail)
        log.addProperty("status", "REJECTED")
        log.get("id").asLong
    }

    /** A review by the signed-in user on [commodityId] that another user liked, as the like list shows it. */
    fun likedReview(token: String, commodityId: Long, comment: String, score: Double) = synchronized(Server.store) {
        val store = Server.store
        val review = JsonObject().apply {
            addProperty("id", store.nextId()); addProperty("user_id", store.byToken(token).id)
            addProperty("commodity_id", commodityId); addProperty("score", score); addProperty("comment", comment)
            add("images", JsonArray()); addProperty("created_at", Server.iso(Server.now()))
            addProperty("updated_at", Server.iso(Server.now())); add("like_confirmed_at", JsonNull.INSTANCE)
        }
        store.reviews.add(review)
        store.likes.add(JsonObject().apply {
            addProperty("id", store.nextId()); addProperty("review_id", review.get("id").asLong)
            addProperty("user_id", -1L); addProperty("liked_at", Server.iso(Server.now()))
        })
    }

    /** Another user's review of [commodityId] with a public photo of [kind] (1 in use, 2 package). */
    fun photoReview(commodityId: Long, comment: String, url: String, kind: Int) = synchronized(Server.store) {
        val store = Server.store
        store.reviews.add(JsonObject().apply {
            addProperty("id", store.nextId()); addProperty("user_id", -1L); addProperty("commodity_id", commodityId)
            addProperty("score", 4.0); addProperty("comment", comment)
            add("images", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", store.nextId()); addProperty("url", url); addProperty("kind", kind); addProperty("public", true) })
            })
            add("profile", JsonObject().apply { addProperty("address1Id", 13); addProperty("generation", 30); addProperty("sexId", 3) })
            addProperty("created_at", Server.iso(Server.now())); addProperty("updated_at", Server.iso(Server.now()))
            add("like_confirmed_at", JsonNull.INSTANCE)
        })
    }

    /** Points exchanged for a gift card with [code] (as the exchange does); returns its point-log id. */
    fun giftCard(token: String, code: String, amount: Int): Long = synchronized(Server.store) {
        val detail = JsonParser.parseString("""[{"code":"$code","amount":$amount,"expirationDate":"2027-12-31"}]""")
        Server.store.byToken(token).credit("code_money", -amount, "UserPointExchangeAmazonPointLog", "User::PointExchange::Amazon", "gift", detail)
            .get("id").asLong
    }

    /** The id of the signed-in user's first purchased item of [commodityId]. */
    fun purchaseItemId(token: String, commodityId: Long): Long = synchronized(Server.store) {
        Server.store.byToken(token).purchases.flatMap { it.getAsJsonArray("items").map { i -> i.asJsonObject } }
            .first { it.get("commodity_id").asLong == commodityId }.get("id").asLong
    }

    /** The signed-in user's review of a purchased item, as the stand-in stores it. */
    fun review(token: String, itemId: Long): JsonObject? = synchronized(Server.store) {
        Rewards.myReview(Server.store.byToken(token), itemId)
    }

    /** How many likes a review has on the stand-in. */
    fun likes(reviewId: Long): Int = synchronized(Server.store) { Rewards.likesOf(reviewId).size }
}

/** The user has passed SMS authentication, which point exchanges ask for. */
fun Earned.smsAuthenticated(token: String) = synchronized(Server.store) {
    Server.store.byToken(token).profile.addProperty("sms_authentication_status", true)
}

/** The user's point balance on the server. */
fun Earned.balance(token: String): Int = synchronized(Server.store) { Server.store.byToken(token).money }

/** The user's member number at the point-exchange service, as its edit screen stores it. */
fun Earned.pexAccount(token: String, number: String) = synchronized(Server.store) {
    Server.store.byToken(token).profile.addProperty("pex_account_number", number)
}

/** The user's e-money card number, as its edit screen stores it. */
fun Earned.waonCard(token: String, number: String) = synchronized(Server.store) {
    Server.store.byToken(token).profile.addProperty("waon_card_no", number)
}

/** The user's connected dPoint account, as the connection flow stores it. */
fun Earned.dAccount(token: String, number: String) = synchronized(Server.store) {
    Server.store.byToken(token).dAccount = JsonObject().apply { addProperty("origin", "d_account"); addProperty("d_pt_number", number) }
}

/** The shards the user has charged on the server, as the shard gauge reads them. */
fun Earned.shards(token: String, count: Int) = synchronized(Server.store) {
    Server.store.byToken(token).shard.addProperty("current_charge", count)
}

/**
 * Runs [block] with [count] more quests open for you on the stand-in (copies of the seed's last
 * quest under new ids, tagged for you), then takes them out of the seed again.
 */
fun <T> Earned.moreQuests(count: Int, block: () -> T): T {
    val quests = Server.store.seed.getAsJsonArray("quests")
    val added = synchronized(Server.store) {
        val last = quests[quests.size() - 1].asJsonObject
        List(count) {
            last.deepCopy().apply { addProperty("id", Server.store.nextId()); add("tags", JsonArray().apply { add("for_you") }) }
        }.onEach(quests::add)
    }
    try {
        return block()
    } finally {
        synchronized(Server.store) { added.forEach(quests::remove) }
    }
}

/** The partner-TV link (registered, agreed, sptvid) and the carrier-account record the stand-in holds for the user. */
fun Earned.links(token: String): Pair<JsonObject, JsonObject?> = synchronized(Server.store) {
    Server.store.byToken(token).let { it.aquos.deepCopy() to it.dAccount?.deepCopy() }
}

/** The id of the user's newest point log, as the stand-in recorded it. */
fun Earned.lastLogId(token: String): Long = synchronized(Server.store) { Server.store.byToken(token).pointLogs[0].get("id").asLong }

/** The user has charged the shard [charges] times today (the seed's daily limit is 3). */
fun Earned.shardChargedToday(token: String, charges: Int) = synchronized(Server.store) {
    Server.store.byToken(token).shard.run { addProperty("day", Server.day(Server.now()).toEpochDay()); addProperty("charges", charges) }
}
