/*
 * Converts PointLogsQuery.OnUserPurchaseItemPointLogDetail, whose single field is an optional list
 * of receipt image strings, between JSON and its Kotlin value. fromJson loops until selectName
 * returns anything other than 0. toJson writes the list under the same receiptImages name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogsQuery

object PointLogsQueryOnUserPurchaseItemPointLogDetailAdapter : Adapter<PointLogsQuery.OnUserPurchaseItemPointLogDetail> {
    val RESPONSE_NAMES = listOf("receiptImages")
    /**
     * Only receiptImages is read, and a missing field gives null. It uses the same adapter chain
     * as receiptImages in MessageQueryItemDetailAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogsQuery.OnUserPurchaseItemPointLogDetail {
        var receiptImages: List<String>? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A response of {"receiptImages":["x"]} gives receiptImages = listOf("x"), and an
                // empty array gives an empty list rather than null.
                0 -> receiptImages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.OnUserPurchaseItemPointLogDetail(
                receiptImages = receiptImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogsQuery.OnUserPurchaseItemPointLogDetail) {
        writer.name("receiptImages")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
    }
}
