package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListCommodityPriceQuery

/**
 * Maps the nodes list of CommodityPrice2, passing each entry through ItemPurchaseAdapter. nodes
 * stays null if the field never appears.
 */
object NodeListAdapter : b_2<ListCommodityPriceQuery.CommodityPrice2> {
    override fun b(reader: f, customScalarAdapters: q_2): ListCommodityPriceQuery.CommodityPrice2 {
        var _nodes: List<ListCommodityPriceQuery.PriceNode?>? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _nodes = d_2.b(d_2.a(d_2.b(d_2.d(ItemPurchaseAdapter, false, 1, null)))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListCommodityPriceQuery.CommodityPrice2(
                nodes = _nodes
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListCommodityPriceQuery.CommodityPrice2) {
        writer.I0("nodes")
        d_2.b(d_2.a(d_2.b(d_2.d(ItemPurchaseAdapter, false, 1, null)))).a(writer, customScalarAdapters, value.nodes)
    }

   /**
    * Order matters here: branch 0 in b is this first name.
    */
   val RESPONSE_NAMES = listOf("nodes")
}
