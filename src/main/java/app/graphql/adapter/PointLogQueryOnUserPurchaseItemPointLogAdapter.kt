/*
 * Converts PointLogQuery.OnUserPurchaseItemPointLog, whose single field itemDetail is an optional
 * object handled by PointLogQueryItemDetailAdapter inside obj().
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
 * Maps itemDetail through PointLogQueryItemDetailAdapter. A reply without the field leaves itemDetail null
 * instead of failing.
 */
object PointLogQueryOnUserPurchaseItemPointLogAdapter : Adapter<PointLogQuery.OnUserPurchaseItemPointLog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointLogQuery.OnUserPurchaseItemPointLog {
        var _itemDetail: PointLogQuery.ItemDetail? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() maps a JSON null to a null itemDetail. Otherwise obj() opens the
                // nested object so PointLogQueryItemDetailAdapter can read its fields.
                0 -> _itemDetail = PointLogQueryItemDetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPurchaseItemPointLog(
                itemDetail = _itemDetail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointLogQuery.OnUserPurchaseItemPointLog) {
        writer.name("itemDetail")
        // The key is written in every case. A null itemDetail becomes "itemDetail": null, and
        // otherwise obj() writes the braces around the nested fields.
        PointLogQueryItemDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.itemDetail)
    }

   /**
    * Branch 0 in fromJson depends on this entry's position.
    */
   val RESPONSE_NAMES = listOf("itemDetail")
}
