package app.graphql.adapter

import app.apollo.MessageQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object MessageAdapter : ResponseAdapter<MessageQuery.Data2> {
    val responseNames = listOf(
        "message"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.Data2 {
        var message: MessageQuery.Message2? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // message is required and is built by PointLogsAdapter2. If the key is absent, the
                // !! on return throws, so Data2 never holds a null message.
                0 -> message = Adapters.obj { PointLogsAdapter2 }.fromJson(reader, customScalarAdapters)
                else ->  return MessageQuery.Data2(message = message!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.Data2) {
        writer.name("message")
        Adapters.obj { PointLogsAdapter2 }.toJson(writer, customScalarAdapters, value.message)
    }
}
