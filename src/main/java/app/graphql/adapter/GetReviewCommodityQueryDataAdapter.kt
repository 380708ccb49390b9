/*
 * Reads and writes the top-level data of GetReviewCommodityQuery, whose one required field
 * commodityInfo goes to GetReviewCommodityQueryCommodityInfoAdapter in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetReviewCommodityQuery

object GetReviewCommodityQueryDataAdapter : Adapter<GetReviewCommodityQuery.Data2> {
    /**
     * The position of a name in this list is the index selectName returns, so branch 0 below
     * relies on this order.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("commodityInfo" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReviewCommodityQuery.Data2 {
        var commodityInfo: GetReviewCommodityQuery.CommodityInfo? = null

        // The loop ends once selectName returns anything but 0, and a repeated commodityInfo key
        // overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commodityInfo = GetReviewCommodityQueryCommodityInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If commodityInfo never appeared it is still null here, and the !! throws
        // NullPointerException instead of building Data2.
        return GetReviewCommodityQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetReviewCommodityQuery.Data2) {
        writer.name("commodityInfo")
        // This uses the same GetReviewCommodityQueryCommodityInfoAdapter wrapping as the reader, so reading and writing
        // stay symmetric.
        GetReviewCommodityQueryCommodityInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
