package stubs.server

import com.google.gson.JsonNull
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

    /** Points exchanged for a gift card with [code] (as the exchange does); returns its point-log id. */
    fun giftCard(token: String, code: String, amount: Int): Long = synchronized(Server.store) {
        val detail = JsonParser.parseString("""[{"code":"$code","amount":$amount,"expirationDate":"2027-12-31"}]""")
        Server.store.byToken(token).credit("code_money", -amount, "UserPointExchangeAmazonPointLog", "User::PointExchange::Amazon", "gift", detail)
            .get("id").asLong
    }
}
