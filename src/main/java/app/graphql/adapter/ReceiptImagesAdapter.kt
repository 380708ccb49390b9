package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.PointLogQuery

/**
 * Maps receiptImages, a list of strings. The field is left null when it is absent from the reply.
 */
object ReceiptImagesAdapter : b_2<PointLogQuery.OnUserPurchaseItemPointLogDetail> {
    override fun b(reader: f, customScalarAdapters: q_2): PointLogQuery.OnUserPurchaseItemPointLogDetail {
        var _receiptImages: List<String>? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _receiptImages = d_2.b(d_2.a(d_2.a)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogQuery.OnUserPurchaseItemPointLogDetail(
                receiptImages = _receiptImages
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: PointLogQuery.OnUserPurchaseItemPointLogDetail) {
        writer.I0("receiptImages")
        d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters, value.receiptImages)
    }

   /**
    * Branch 0 reads the one name listed here.
    */
   val RESPONSE_NAMES = listOf("receiptImages")
}
