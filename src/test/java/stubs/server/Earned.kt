package stubs.server

import com.google.gson.JsonNull

/** Gives a signed-in user points as a cleared quest would, for tests that spend them. */
object Earned {
    fun points(token: String, value: Int, kind: String = "code_money") {
        synchronized(Server.store) {
            Server.store.byToken(token).credit(kind, value, "QuestClearPointLog", "Quest", "quest", JsonNull.INSTANCE)
        }
    }
}
