/*
 * Apollo adapter that turns the next JSON string into a PointLogSort through safeValueOf and
 * serializes one as its rawValue. A null string fails at the !! with NullPointerException.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.PointLogSort

object PointLogSortAdapter : Adapter<PointLogSort> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogSort {
        return PointLogSort.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogSort) {
        writer.value(value.rawValue)
    }
}
