/*
 * Maps the object carrying an optional waonDetail to
 * PointLogsQuery.OnUserPointExchangeWaonPointLog and back. fromJson loops over keys until
 * selectName reports the end of the object, skipping unknown names. toJson writes the single key
 * and leaves the braces to the caller's obj() wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnUserPointExchangeWaonPointLogAdapter : Adapter<PointLogsQuery.OnUserPointExchangeWaonPointLog> {
    val responseNames = listOf(
        "waonDetail"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPointExchangeWaonPointLog {
        // Keeps the most recent waonDetail value read, so a second waonDetail key replaces the
        // first.
        var waonDetail: PointLogsQuery.WaonDetail? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // waonDetail is optional: an absent or null value gives a log whose waonDetail is
                // null. PointLogsQueryWaonDetailAdapter handles the inner object and must produce
                // PointLogsQuery.WaonDetail. toJson uses the same adapter.
                0 -> waonDetail = PointLogsQueryWaonDetailAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->  return PointLogsQuery.OnUserPointExchangeWaonPointLog(waonDetail = waonDetail)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PointLogsQuery.OnUserPointExchangeWaonPointLog) {
        writer.name("waonDetail")
        // A null waonDetail is written as JSON null, not omitted, so the key is always present in
        // the output.
        PointLogsQueryWaonDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.waonDetail)
    }
}
