package app.graphql.adapter

import app.apollo.GetReviewCommodityQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object CommodityIdInputAdapter : b_2<GetReviewCommodityQuery> {
    /**
     * This type is input-only: reading always throws IllegalStateException, and commodityId is the
     * only field written.
     */
    override fun b(reader: f, customScalarAdapters: q_2): GetReviewCommodityQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: GetReviewCommodityQuery) {
        writer.I0("commodityId")
        d_2.a.a(writer, customScalarAdapters, value.commodityId)
    }
}
