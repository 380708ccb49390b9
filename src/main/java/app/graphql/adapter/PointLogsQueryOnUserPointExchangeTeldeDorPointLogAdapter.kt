/*
 * Maps an object whose only field is a required string id to
 * PointLogsQuery.OnUserPointExchangeTeldeDorPointLog and back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnUserPointExchangeTeldeDorPointLogAdapter : Adapter<PointLogsQuery.OnUserPointExchangeTeldeDorPointLog> {
    val responseNames = listOf(
        "id"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeTeldeDorPointLog {
        // Must be set by the end of the object: without an id key the !! at return throws, and a
        // repeated id keeps the last value.
        var id: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeTeldeDorPointLog(id = id!!)
            }
        }
    }

    /**
     * Writes just the id key; the surrounding object begins and ends in the wrapper that invokes
     * this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPointExchangeTeldeDorPointLog) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
