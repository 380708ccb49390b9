package stubs.server

import com.google.gson.JsonArray

/** A message to the signed-in user that tells of [pointLogIds], as the server sends after a grant. */
object Messages {
    fun aboutPoints(token: String, title: String, vararg pointLogIds: Long): Long = synchronized(Server.store) {
        val ids = JsonArray().apply { pointLogIds.forEach { add(it) } }
        Server.store.byToken(token).message(title, "", ids).get("id").asLong
    }
}

/** The messages of the opinions the signed-in user sent, as the stand-in keeps them. */
fun Messages.opinions(token: String): List<String> = synchronized(Server.store) {
    Server.store.byToken(token).opinions.mapNotNull { it.get("message")?.asString }
}
