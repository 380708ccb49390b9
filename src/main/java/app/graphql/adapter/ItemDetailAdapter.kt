package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.PointLogQuery

/**
 * Maps itemDetail through ClaimDetailAdapter. A reply without the field leaves itemDetail null
 * instead of failing.
 */
object ItemDetailAdapter : b_2<PointLogQuery.OnUserPurchaseItemPointLog> {
    override fun b(reader: f, customScalarAdapters: q_2): PointLogQuery.OnUserPurchaseItemPointLog {
        var _itemDetail: PointLogQuery.ItemDetail? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _itemDetail = d_2.b(d_2.d(ClaimDetailAdapter, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPurchaseItemPointLog(
                itemDetail = _itemDetail
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogQuery.OnUserPurchaseItemPointLog) {
        writer.I0("itemDetail")
        d_2.b(d_2.d(ClaimDetailAdapter, false, 1, null)).a(writer, customScalarAdapters, value.itemDetail)
    }

   /**
    * Branch 0 in b depends on this entry's position.
    */
   val RESPONSE_NAMES = listOf("itemDetail")
}
