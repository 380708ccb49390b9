package app.graphql.adapter

import app.apollo.MessageQuery

object ItemDetailAdapter3 : S.b_2<MessageQuery.OnUserPurchaseItemPointLog> {
  val RESPONSE_NAMES = listOf("itemDetail")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.OnUserPurchaseItemPointLog {
    var _itemDetail: MessageQuery.ItemDetail? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        // itemDetail is nullable, so an absent field yields null rather than an exception.
        0 -> _itemDetail = S.d_2.b(S.d_2.d(ReceiptClaimAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageQuery.OnUserPurchaseItemPointLog(
      itemDetail = _itemDetail
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.OnUserPurchaseItemPointLog) {
    // Writes through the same adapter chain used for reading, so both directions handle nulls
    // alike.
    writer.I0("itemDetail")
    S.d_2.b(S.d_2.d(ReceiptClaimAdapter, false)).a(writer, customScalarAdapters, value.itemDetail)
  }
}
