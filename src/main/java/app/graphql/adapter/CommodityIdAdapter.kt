package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListSummaryImagesQuery

object CommodityIdAdapter : b_2<ListSummaryImagesQuery> {
    /**
     * Reading always throws IllegalStateException, so this adapter only writes commodityId.
     */
    override fun b(reader: f, customScalarAdapters: q_2): ListSummaryImagesQuery {
      throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListSummaryImagesQuery) {
        writer.I0("commodityId")
        d_2.a.a(writer, customScalarAdapters, value.commodityId)
    }
}
