package app.graphql.adapter

import app.apollo.PointLogsQuery

object ItemDetailAdapter2 : S.b_2<PointLogsQuery.OnUserPurchaseItemPointLog> {
    val RESPONSE_NAMES = listOf("itemDetail")
    /**
     * itemDetail is optional. If the field never appears, the result holds null instead of
     * throwing.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.OnUserPurchaseItemPointLog {
        var itemDetail: PointLogsQuery.ItemDetail? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> itemDetail = S.d_2.b(S.d_2.c(CheckResultAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.OnUserPurchaseItemPointLog(
                itemDetail = itemDetail
        )
    }

    /**
     * This uses the same adapter chain as b, so the read shape and the write shape stay aligned.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.OnUserPurchaseItemPointLog) {
        writer.I0("itemDetail")
        S.d_2.b(S.d_2.c(CheckResultAdapter, false)).a(writer, customScalarAdapters, value.itemDetail)
    }
}
