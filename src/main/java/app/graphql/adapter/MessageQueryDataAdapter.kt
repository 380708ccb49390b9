package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery

object MessageQueryDataAdapter : Adapter<MessageQuery.Data2> {
    val responseNames = listOf(
        "message"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Data2 {
        var message: MessageQuery.Message2? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // message is required and is built by MessageQueryMessageAdapter. If the key is absent, the
                // !! on return throws, so Data2 never holds a null message.
                0 -> message = MessageQueryMessageAdapter.obj().fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.Data2(message = message!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.Data2) {
        writer.name("message")
        MessageQueryMessageAdapter.obj().toJson(writer, customScalarAdapters, value.message)
    }
}
