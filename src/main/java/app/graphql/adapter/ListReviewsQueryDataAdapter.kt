/*
 * Handles the top-level data of ListReviewsQuery, passing its single commodityInfo object to
 * ListReviewsQueryCommodityInfoAdapter for both reading and writing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryDataAdapter : Adapter<ListReviewsQuery.Data2> {
    /**
     * selectName returns the position of a matched name in this list, and that position is what
     * branch 0 below expects.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("commodityInfo" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewsQuery.Data2 {
        var commodityInfo: ListReviewsQuery.CommodityInfo? = null

        // The loop stops at the first selectName result other than 0; a second commodityInfo key
        // overwrites the first.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ListReviewsQueryCommodityInfoAdapter parses the nested object, and its reviews may stay null even
                // though commodityInfo itself is required.
                0 -> commodityInfo = ListReviewsQueryCommodityInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing commodityInfo makes the !! throw NullPointerException, so no Data2 is built
        // without it.
        return ListReviewsQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewsQuery.Data2) {
        writer.name("commodityInfo")
        ListReviewsQueryCommodityInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
