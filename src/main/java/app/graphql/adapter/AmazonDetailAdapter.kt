package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.PointLogQuery

/**
 * Reads and writes the single amazonDetail field. amazonDetail stays null when the reader never
 * reports index 0.
 */
object AmazonDetailAdapter : b_2<PointLogQuery.OnUserPointExchangeAmazonPointLog> {
    override fun b(reader: f, customScalarAdapters: q_2): PointLogQuery.OnUserPointExchangeAmazonPointLog {
        var _amazonDetail: List<PointLogQuery.CouponInfo>? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _amazonDetail = d_2.b(d_2.a(d_2.d(CouponInfoAdapter, false, 1, null))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPointExchangeAmazonPointLog(amazonDetail = _amazonDetail)
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogQuery.OnUserPointExchangeAmazonPointLog) {
        writer.I0("amazonDetail")
        d_2.b(d_2.a(d_2.d(CouponInfoAdapter, false, 1, null))).a(writer, customScalarAdapters, value.amazonDetail)
    }

   /**
    * Index 0 in b matches the only entry in this list.
    */
   val RESPONSE_NAMES = listOf("amazonDetail")
}
