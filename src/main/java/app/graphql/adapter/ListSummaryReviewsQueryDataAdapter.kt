/*
 * Converts the top-level data of ListSummaryReviewsQuery to and from Data2. The commodityInfo
 * object goes to ListSummaryReviewsQueryCommodityInfoAdapter inside obj(), which opens and closes
 * that object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery

object ListSummaryReviewsQueryDataAdapter : Adapter<ListSummaryReviewsQuery.Data2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryReviewsQuery.Data2 {
        var _commodityInfo : ListSummaryReviewsQuery.CommodityInfo? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _commodityInfo = ListSummaryReviewsQueryCommodityInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // commodityInfo is required, so a response without that key leaves the local null and the
        // !! throws NullPointerException.
        return ListSummaryReviewsQuery.Data2(
            commodityInfo = _commodityInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryReviewsQuery.Data2) {
        writer.name("commodityInfo")
        // Without nullable(), this always writes an object for commodityInfo.
        ListSummaryReviewsQueryCommodityInfoAdapter.obj().toJson(writer, customScalarAdapters, value.commodityInfo)
    }

    val RESPONSE_NAMES = listOf("commodityInfo")
}
