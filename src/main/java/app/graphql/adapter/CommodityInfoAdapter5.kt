package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery
import json.JsonReader
import json.JsonWriter

/**
 * Maps the "commodityInfo" key to Data2; the field is required and its contents go to
 * PurchaseRankingsAdapter.
 */
object CommodityInfoAdapter5: ResponseAdapter<ListPurchaseRankingsQuery.Data2> {
    private val RESPONSE_NAMES: List<String> = listOf("commodityInfo")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListPurchaseRankingsQuery.Data2 {
        var commodityInfo: ListPurchaseRankingsQuery.CommodityInfo? = null
        while (true) {
            // A repeated key overwrites the earlier value; any index other than 0 ends the read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commodityInfo = nonNull(PurchaseRankingsAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent commodityInfo throws NullPointerException here.
        return ListPurchaseRankingsQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListPurchaseRankingsQuery.Data2) {
        writer.name("commodityInfo")
        nonNull(PurchaseRankingsAdapter).toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
