package app.graphql.adapter

import app.apollo.ListReviewsQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object ReviewsAdapter : b_2<ListReviewsQuery.CommodityInfo> {
    @JvmField
    val RESPONSE_NAMES = listOf("reviews" )

    override fun b(reader: f, customScalarAdapters: q_2): ListReviewsQuery.CommodityInfo {
        var reviews: ListReviewsQuery.Reviews? = null

        // The loop reads until a value other than 0 comes back. A repeated reviews entry
        // overwrites the earlier one.
        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> reviews = d_2.b(d_2.d(ConnectionAdapter2, false)).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // reviews is not asserted, so an absent field leaves it null rather than failing the
        // parse.
        return ListReviewsQuery.CommodityInfo(
            reviews = reviews
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListReviewsQuery.CommodityInfo) {
        writer.I0("reviews")
        d_2.b(d_2.d(ConnectionAdapter2, false)).a(writer, customScalarAdapters, value.reviews)
    }
}
