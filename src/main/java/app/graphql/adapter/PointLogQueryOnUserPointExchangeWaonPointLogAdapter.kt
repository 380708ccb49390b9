/*
 * Converts PointLogQuery.OnUserPointExchangeWaonPointLog by passing its one nested object,
 * waonDetail, to PointLogQueryWaonDetailAdapter. obj() opens and closes that inner object, and
 * nullable() allows it to be JSON null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

/**
 * Maps waonDetail through PointLogQueryWaonDetailAdapter. The field stays null when the reader never reports
 * it, and toJson writes the key even then.
 */
object PointLogQueryOnUserPointExchangeWaonPointLogAdapter : Adapter<PointLogQuery.OnUserPointExchangeWaonPointLog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnUserPointExchangeWaonPointLog {
        var _waonDetail: PointLogQuery.WaonDetail? = null
        while (true) {
            // selectName returns 0 for "waonDetail", the only name in RESPONSE_NAMES, and every
            // other result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _waonDetail = PointLogQueryWaonDetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPointExchangeWaonPointLog(
                waonDetail = _waonDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.OnUserPointExchangeWaonPointLog) {
        writer.name("waonDetail")
        // This uses the same obj().nullable() chain as fromJson, so a null is written as JSON null
        // and an object has its fields written between braces.
        PointLogQueryWaonDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.waonDetail)
    }

   val RESPONSE_NAMES = listOf("waonDetail")
}
