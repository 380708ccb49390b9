package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListSummaryReviewsQuery

object CommodityInfoAdapter2 : b_2<ListSummaryReviewsQuery.Data2> {
    override fun b(reader: f, customScalarAdapters: q_2): ListSummaryReviewsQuery.Data2 {
        var _commodityInfo : ListSummaryReviewsQuery.CommodityInfo? = null
        while(true) {
            when(reader.b1(RESPONSE_NAMES)) {
                0 -> _commodityInfo = d_2.d(CommodityReviewsAdapter, false, 1, null).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // commodityInfo is required here: the !! throws a NullPointerException when the field
        // never arrives. Its children myReview and reviews may be null.
        return ListSummaryReviewsQuery.Data2(
            commodityInfo = _commodityInfo!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListSummaryReviewsQuery.Data2) {
        writer.I0("commodityInfo")
        d_2.d(CommodityReviewsAdapter, false, 1, null).a(writer, customScalarAdapters, value.commodityInfo)
    }

    /**
     * Position 0 is commodityInfo.
     */
    val RESPONSE_NAMES = listOf("commodityInfo")
}
