package app.graphql.adapter

import app.apollo.PointLogsQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Only id is listed in responseNames, so it is the only field this adapter reads or writes.
 */
object ItemIdAdapter : ResponseAdapter<PointLogsQuery.OnUserPointExchangeTeldeDorPointLog> {
    val responseNames = listOf(
        "id"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeTeldeDorPointLog {
        var id: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Required: an object that ends without id fails at the !! instead of yielding a
                // log with no id.
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeTeldeDorPointLog(id = id!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPointExchangeTeldeDorPointLog) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
