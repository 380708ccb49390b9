/*
 * Converts PointLogQuery.OnUserPurchaseItemPointLogDetail, whose one field is an optional list of
 * receiptImages strings, to and from JSON. Both directions use the same
 * StringAdapter.list().nullable() chain.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.PointLogQuery

object PointLogQueryOnUserPurchaseItemPointLogDetailAdapter : Adapter<PointLogQuery.OnUserPurchaseItemPointLogDetail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnUserPurchaseItemPointLogDetail {
        var _receiptImages: List<String>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The outer nullable() lets the whole array be null, and an absent key also leaves
                // the list null. Elements go through plain StringAdapter and are typed String, so
                // each entry is expected to be a non-null string.
                0 -> _receiptImages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPurchaseItemPointLogDetail(
                receiptImages = _receiptImages
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.OnUserPurchaseItemPointLogDetail) {
        writer.name("receiptImages")
        // The key is written even when receiptImages is null.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.receiptImages)
    }

   val RESPONSE_NAMES = listOf("receiptImages")
}
