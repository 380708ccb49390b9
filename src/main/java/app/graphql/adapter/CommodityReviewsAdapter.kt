package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListSummaryReviewsQuery

object CommodityReviewsAdapter : b_2<ListSummaryReviewsQuery.CommodityInfo> {
    override fun b(reader: f, customScalarAdapters: q_2): ListSummaryReviewsQuery.CommodityInfo {
        var _myReview : ListSummaryReviewsQuery.MyReview? = null
        var _reviews : ListSummaryReviewsQuery.Reviews? = null
        while(true) {
            // By position in RESPONSE_NAMES, 0 is myReview and 1 is reviews. Both may stay null,
            // and CommodityInfo accepts that.
            when(reader.b1(RESPONSE_NAMES)) {
                0 -> _myReview = d_2.b(d_2.d(ReviewAdapter3, false, 1, null)).b(reader, customScalarAdapters)
                1 -> _reviews = d_2.b(d_2.d(NodesAdapter, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryReviewsQuery.CommodityInfo(
                myReview = _myReview,
                reviews = _reviews
        )
    }

    /**
     * Both keys are written every time, whether or not the value is null.
     */
    override fun a(writer: g, customScalarAdapters: q_2, value: ListSummaryReviewsQuery.CommodityInfo) {
        writer.I0("myReview")
        d_2.b(d_2.d(ReviewAdapter3, false, 1, null)).a(writer, customScalarAdapters, value.myReview)
        writer.I0("reviews")
        d_2.b(d_2.d(NodesAdapter, false, 1, null)).a(writer, customScalarAdapters, value.reviews)
    }

    /**
     * Reordering these names swaps which adapter reads which field.
     */
    val RESPONSE_NAMES = listOf("myReview", "reviews")
}
