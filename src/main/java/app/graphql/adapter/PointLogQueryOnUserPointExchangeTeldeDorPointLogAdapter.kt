/*
 * Converts PointLogQuery.OnUserPointExchangeTeldeDorPointLog, which carries a single required id
 * string, to and from JSON.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryOnUserPointExchangeTeldeDorPointLogAdapter : Adapter<PointLogQuery.OnUserPointExchangeTeldeDorPointLog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnUserPointExchangeTeldeDorPointLog {
        var _id: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "id", the only entry in RESPONSE_NAMES, and any other index ends the
                // loop.
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If id never appeared, _id stays null and the !! throws NullPointerException instead of
        // building the object.
        return PointLogQuery.OnUserPointExchangeTeldeDorPointLog(
                id = _id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.OnUserPointExchangeTeldeDorPointLog) {
        writer.name("id")
        // id is written on every call with no null handling, which matches the required read.
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

   val RESPONSE_NAMES = listOf("id")
}
