/*
 * Reads and writes the data of a ListPurchaseRankings response. The object under "commodityInfo"
 * is parsed by ListPurchaseRankingsQueryCommodityInfoAdapter and stored in
 * ListPurchaseRankingsQuery.Data2.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListPurchaseRankingsQuery

/**
 * Maps the "commodityInfo" key to Data2; the field is required and its contents go to
 * ListPurchaseRankingsQueryCommodityInfoAdapter.
 */
object ListPurchaseRankingsQueryDataAdapter: Adapter<ListPurchaseRankingsQuery.Data2> {
    private val RESPONSE_NAMES: List<String> = listOf("commodityInfo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.Data2 {
        var commodityInfo: ListPurchaseRankingsQuery.CommodityInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() makes the reader enter and leave the commodityInfo object around the
                // nested adapter's reads. No nullable() wrapper is applied, so the nested value is
                // typed non-null.
                0 -> commodityInfo = ListPurchaseRankingsQueryCommodityInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "commodityInfo" never appears, the variable stays null and the !! throws
        // NullPointerException rather than returning a Data2 without it.
        return ListPurchaseRankingsQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.Data2) {
        writer.name("commodityInfo")
        ListPurchaseRankingsQueryCommodityInfoAdapter.obj().toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
