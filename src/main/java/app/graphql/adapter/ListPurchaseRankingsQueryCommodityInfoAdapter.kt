/*
 * Maps the commodityInfo object of ListPurchaseRankingsQuery, whose one field purchaseRankings is
 * a nested object handled by ListPurchaseRankingsQueryPurchaseRankingsAdapter. Both directions
 * wrap that adapter with obj(false), which handles the object's braces, and with nullable, so a
 * JSON null maps to a null purchaseRankings.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListPurchaseRankingsQuery

object ListPurchaseRankingsQueryCommodityInfoAdapter : Adapter<ListPurchaseRankingsQuery.CommodityInfo> {
    val RESPONSE_NAMES = listOf("purchaseRankings")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.CommodityInfo {
        // Stays null when the purchaseRankings key is absent, so an empty {} input gives
        // CommodityInfo(purchaseRankings = null) rather than an error.
        var purchaseRankings: ListPurchaseRankingsQuery.PurchaseRankings? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> purchaseRankings = ListPurchaseRankingsQueryPurchaseRankingsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListPurchaseRankingsQuery.CommodityInfo(
                purchaseRankings = purchaseRankings
        )
    }

    /**
     * This uses the same nested adapter as fromJson, which keeps the read and write shapes aligned.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.CommodityInfo) {
        // The name is written first, and then the nested adapter emits the value, opening and
        // closing its own object through obj.
        writer.name("purchaseRankings")
        ListPurchaseRankingsQueryPurchaseRankingsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.purchaseRankings)
    }
}
