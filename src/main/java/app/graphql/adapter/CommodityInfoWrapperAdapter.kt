package app.graphql.adapter

import app.apollo.ListReviewsQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object CommodityInfoWrapperAdapter : b_2<ListReviewsQuery.Data2> {
    @JvmField
    val RESPONSE_NAMES = listOf("commodityInfo" )

    override fun b(reader: f, customScalarAdapters: q_2): ListReviewsQuery.Data2 {
        var commodityInfo: ListReviewsQuery.CommodityInfo? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                // ReviewsAdapter parses the nested object, and its reviews may stay null even
                // though commodityInfo itself is required.
                0 -> commodityInfo = d_2.d(ReviewsAdapter, false).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // This throws NullPointerException when commodityInfo never appeared in the input.
        return ListReviewsQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListReviewsQuery.Data2) {
        writer.I0("commodityInfo")
        d_2.d(ReviewsAdapter, false).a(writer, customScalarAdapters, value.commodityInfo)
    }
}
