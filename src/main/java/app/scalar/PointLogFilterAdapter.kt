/*
 * Reads a PointLogFilter from the next JSON string via safeValueOf and writes it back as rawValue
 * for Apollo. A null from nextString throws NullPointerException at the !!.
 */
package app.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import format.PointLogFilter

object PointLogFilterAdapter : Adapter<PointLogFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogFilter {
        return PointLogFilter.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogFilter) {
        writer.value(value.rawValue)
    }
}
