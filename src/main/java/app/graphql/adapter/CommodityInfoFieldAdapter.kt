package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

/** Reads and writes the required `commodityInfo` field of [ListReviewRankingsQuery.Data2]. */
internal object CommodityInfoFieldAdapter : S.b_2<ListReviewRankingsQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in b.
     */
    private val RESPONSE_NAMES = listOf("commodityInfo")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery.Data2 {
        var commodityInfo: ListReviewRankingsQuery.CommodityInfo? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> commodityInfo = S.d_2.d(ReviewRankingsAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without commodityInfo in the response, `!!` throws NullPointerException instead of
        // returning Data2.
        return ListReviewRankingsQuery.Data2(
            commodityInfo = commodityInfo!!,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery.Data2) {
        writer.I0("commodityInfo")
        // Keep this adapter chain identical to the one used for reading in b.
        S.d_2.d(ReviewRankingsAdapter, false).a(writer, customScalarAdapters, value.commodityInfo)
    }
}
