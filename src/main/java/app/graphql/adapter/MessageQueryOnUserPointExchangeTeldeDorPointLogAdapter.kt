/*
 * Reads and writes the single required string id selected on UserPointExchangeTeldeDorPointLog.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryOnUserPointExchangeTeldeDorPointLogAdapter: Adapter<MessageQuery.OnUserPointExchangeTeldeDorPointLog> {
    private val RESPONSE_NAMES: List<String> = listOf("id")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.OnUserPointExchangeTeldeDorPointLog {
        var id: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StringAdapter is the non-null string adapter, so id is set only when the key is
                // present with a string value.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without an "id" key the variable stays null and the !! throws NullPointerException, so
        // this adapter never returns an object lacking its id.
        return MessageQuery.OnUserPointExchangeTeldeDorPointLog(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.OnUserPointExchangeTeldeDorPointLog) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
