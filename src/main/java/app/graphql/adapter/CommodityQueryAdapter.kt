package app.graphql.adapter

import app.apollo.GetReviewCommodityQuery
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object CommodityQueryAdapter : b_2<GetReviewCommodityQuery.Data2> {
    @JvmField
    val RESPONSE_NAMES = listOf("commodityInfo" )

    override fun b(reader: f, customScalarAdapters: q_2): GetReviewCommodityQuery.Data2 {
        var commodityInfo: GetReviewCommodityQuery.CommodityInfo? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> commodityInfo = d_2.d(ProductSummaryAdapter, false).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // commodityInfo!! throws when the field never arrived, so the built result always holds a
        // non-null commodityInfo.
        return GetReviewCommodityQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: GetReviewCommodityQuery.Data2) {
        writer.I0("commodityInfo")
        // This uses the same ProductSummaryAdapter wrapping as the reader, so reading and writing
        // stay symmetric.
        d_2.d(ProductSummaryAdapter, false).a(writer, customScalarAdapters, value.commodityInfo)
    }
}
