package app.graphql.adapter

import app.apollo.MessageQuery

object ReceiptImagesAdapter3 : S.b_2<MessageQuery.OnUserPurchaseItemPointLogDetail> {
  val RESPONSE_NAMES = listOf("receiptImages")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.OnUserPurchaseItemPointLogDetail {
    // The list may be absent and stay null, but its elements are non-null Strings.
    var _receiptImages: List<String>? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _receiptImages = S.d_2.b(S.d_2.a(S.d_2.a)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing here rejects an absent field, so receiptImages simply stays null.
    return MessageQuery.OnUserPurchaseItemPointLogDetail(
      receiptImages = _receiptImages
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.OnUserPurchaseItemPointLogDetail) {
    writer.I0("receiptImages")
    S.d_2.b(S.d_2.a(S.d_2.a)).a(writer, customScalarAdapters, value.receiptImages)
  }
}
