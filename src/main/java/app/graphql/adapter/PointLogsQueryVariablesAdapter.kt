/*
 * Serializes the PointLogsQuery operation's variables to JSON; fromJson always throws. typeName
 * and first are always written. reasonableType, last, after and before are written only when their
 * Optional is Present, so an Absent value omits the key entirely instead of sending null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery
import app.scalar.PointLogFilterAdapter
import app.scalar.PointLogSortAdapter

object PointLogsQueryVariablesAdapter: Adapter<PointLogsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery) {
        writer.name("typeName")
        PointLogFilterAdapter.toJson(writer, customScalarAdapters, value.typeName)
        // present() unwraps the Optional.Present before delegating to PointLogSortAdapter. For
        // example, with first = 20, after = Present("c1") and every other Optional Absent, the
        // output holds only typeName, first and after.
        if (value.reasonableType is Optional.Present) {
            writer.name("reasonableType")
            PointLogSortAdapter.present().toJson(writer, customScalarAdapters, value.reasonableType)
        }
        // first is a plain Int, not an Optional, so it is written unconditionally between
        // reasonableType and last.
        writer.name("first")
        IntAdapter.toJson(writer, customScalarAdapters, value.first)
        if (value.last is Optional.Present) {
            writer.name("last")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.last)
        }
        if (value.after is Optional.Present) {
            writer.name("after")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
        }
        if (value.before is Optional.Present) {
            writer.name("before")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.before)
        }
    }
}
