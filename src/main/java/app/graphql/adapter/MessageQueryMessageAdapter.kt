/*
 * Maps MessageQuery.Message2, whose single field pointLogs is a required object decoded by
 * MessageQueryPointLogsAdapter. Neither direction adds a nullable wrapper, so the field is treated
 * as always present.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryMessageAdapter : Adapter<MessageQuery.Message2> {
    val RESPONSE_NAMES = listOf("pointLogs")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Message2 {
        var pointLogs: MessageQuery.PointLogs? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> pointLogs = MessageQueryPointLogsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // pointLogs!! throws NullPointerException if the key never appeared, because the loop
        // leaves pointLogs null in that case.
        return MessageQuery.Message2(
                pointLogs = pointLogs!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.Message2) {
        writer.name("pointLogs")
        MessageQueryPointLogsAdapter.obj(false).toJson(writer, customScalarAdapters, value.pointLogs)
    }
}
