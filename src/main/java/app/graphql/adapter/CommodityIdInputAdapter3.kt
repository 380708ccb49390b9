package app.graphql.adapter

import app.apollo.ListSummaryReviewsQuery

/**
 * Only writes the commodityId variable; reading this type back is never supported and throws.
 */
object CommodityIdInputAdapter3 : S.b_2<ListSummaryReviewsQuery> {

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListSummaryReviewsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListSummaryReviewsQuery) {
        writer.I0("commodityId")
        S.d_2.a.a(writer, customScalarAdapters, value.commodityId)
    }
}
