/*
 * Converts the waonDetail object of the message query, one optional string dlValidLmt, between
 * JSON and MessageQuery.WaonDetail.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.MessageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter

object MessageQueryWaonDetailAdapter : Adapter<MessageQuery.WaonDetail> {
    val RESPONSE_NAMES: List<String> = listOf(
        "dlValidLmt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageQuery.WaonDetail {
        var dlValidLmt: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // dlValidLmt ends up null whether the field is missing or sent as JSON null.
                0 -> dlValidLmt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageQuery.WaonDetail(dlValidLmt)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageQuery.WaonDetail) {
        writer.name("dlValidLmt")
        // A null value is written as an explicit JSON null, so the name is always present.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.dlValidLmt)
    }
}
