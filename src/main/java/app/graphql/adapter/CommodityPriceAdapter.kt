package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListCommodityPriceQuery

object CommodityPriceAdapter : b_2<ListCommodityPriceQuery.PriceData> {
    override fun b(reader: f, customScalarAdapters: q_2): ListCommodityPriceQuery.PriceData {
        var _commodityPrice: ListCommodityPriceQuery.CommodityPrice2? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _commodityPrice = d_2.d(NodeListAdapter, false, 1, null).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // commodityPrice is required. If the loop ends without branch 0, the !! throws a
        // NullPointerException instead of building PriceData.
        return ListCommodityPriceQuery.PriceData(
                commodityPrice = _commodityPrice!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListCommodityPriceQuery.PriceData) {
        writer.I0("commodityPrice")
        d_2.d(NodeListAdapter, false, 1, null).a(writer, customScalarAdapters, value.commodityPrice)
    }

   /**
    * Position 0 here is the branch that sets commodityPrice.
    */
   val RESPONSE_NAMES = listOf("commodityPrice")
}
