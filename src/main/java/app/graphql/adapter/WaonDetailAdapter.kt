package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.PointLogQuery

/**
 * Maps waonDetail through DlValidLimitAdapter. The field stays null when the reader never reports
 * it, and a writes the key even then.
 */
object WaonDetailAdapter : b_2<PointLogQuery.OnUserPointExchangeWaonPointLog> {
    override fun b(reader: f, customScalarAdapters: q_2): PointLogQuery.OnUserPointExchangeWaonPointLog {
        var _waonDetail: PointLogQuery.WaonDetail? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _waonDetail = d_2.b(d_2.d(DlValidLimitAdapter, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPointExchangeWaonPointLog(
                waonDetail = _waonDetail
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogQuery.OnUserPointExchangeWaonPointLog) {
        writer.I0("waonDetail")
        d_2.b(d_2.d(DlValidLimitAdapter, false, 1, null)).a(writer, customScalarAdapters, value.waonDetail)
    }

   /**
    * Branch 0 relies on this single name.
    */
   val RESPONSE_NAMES = listOf("waonDetail")
}
