/*
 * Converts the waonDetail object of a point log, which holds only the nullable string dlValidLmt,
 * between JSON and PointLogsQuery.WaonDetail.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryWaonDetailAdapter: Adapter<PointLogsQuery.WaonDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("dlValidLmt")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.WaonDetail {
        var dlValidLmt: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // An absent "dlValidLmt" key and an explicit JSON null both leave the value null,
                // so WaonDetail is built without any !! check.
                0 -> dlValidLmt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.WaonDetail(
            dlValidLmt = dlValidLmt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.WaonDetail) {
        writer.name("dlValidLmt")
        // A null value is written as JSON null under the key rather than by omitting it.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dlValidLmt)
    }
}
