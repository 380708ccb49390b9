package app.graphql.adapter

import app.apollo.PointLogsQuery
import json.JsonReader
import json.JsonWriter

/**
 * WaonDetail carries one optional string, dlValidLmt, passed through without parsing.
 */
object DlValidLmtAdapter: ResponseAdapter<PointLogsQuery.WaonDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("dlValidLmt")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.WaonDetail {
        var dlValidLmt: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> dlValidLmt = OptionalStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without the key still succeeds, with dlValidLmt = null.
        return PointLogsQuery.WaonDetail(
            dlValidLmt = dlValidLmt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.WaonDetail) {
        writer.name("dlValidLmt")
        OptionalStringAdapter.toJson(writer, customScalarAdapters, value.dlValidLmt)
    }
}
