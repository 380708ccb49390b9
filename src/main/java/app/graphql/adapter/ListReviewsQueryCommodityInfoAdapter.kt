/*
 * Maps the commodityInfo object of ListReviewsQuery to and from ListReviewsQuery.CommodityInfo,
 * passing its one optional field, reviews, to ListReviewsQueryReviewsAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryCommodityInfoAdapter : Adapter<ListReviewsQuery.CommodityInfo> {
    @JvmField
    val RESPONSE_NAMES = listOf("reviews" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewsQuery.CommodityInfo {
        var reviews: ListReviewsQuery.Reviews? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null, and a missing key also leaves reviews
                // null; neither case throws.
                0 -> reviews = ListReviewsQueryReviewsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // There is no !! check here, so a CommodityInfo is built even from an empty object.
        return ListReviewsQuery.CommodityInfo(
            reviews = reviews
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewsQuery.CommodityInfo) {
        writer.name("reviews")
        // A null reviews value is written as JSON null through the nullable() wrapper.
        ListReviewsQueryReviewsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.reviews)
    }
}
