package app.graphql.adapter

import app.apollo.PointLogsQuery

object ReceiptImagesAdapter2 : S.b_2<PointLogsQuery.OnUserPurchaseItemPointLogDetail> {
    val RESPONSE_NAMES = listOf("receiptImages")
    /**
     * Only receiptImages is read, and a missing field gives null. It uses the same adapter chain
     * as receiptImages in ReceiptClaimAdapter.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.OnUserPurchaseItemPointLogDetail {
        var receiptImages: List<String>? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> receiptImages = S.d_2.b(S.d_2.a(S.d_2.a)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.OnUserPurchaseItemPointLogDetail(
                receiptImages = receiptImages
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.OnUserPurchaseItemPointLogDetail) {
        writer.I0("receiptImages")
        S.d_2.b(S.d_2.a(S.d_2.a)).a(writer, customScalarAdapters, value.receiptImages)
    }
}
