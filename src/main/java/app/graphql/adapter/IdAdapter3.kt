package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.PointLogQuery

object IdAdapter3 : b_2<PointLogQuery.OnUserPointExchangeTeldeDorPointLog> {
    override fun b(reader: f, customScalarAdapters: q_2): PointLogQuery.OnUserPointExchangeTeldeDorPointLog {
        var _id: String? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _id = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // id is required. A reply without it makes the !! throw a NullPointerException rather than
        // yield a missing id.
        return PointLogQuery.OnUserPointExchangeTeldeDorPointLog(
                id = _id!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogQuery.OnUserPointExchangeTeldeDorPointLog) {
        writer.I0("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
    }

   /**
    * Branch 0 matches "id" here.
    */
   val RESPONSE_NAMES = listOf("id")
}
