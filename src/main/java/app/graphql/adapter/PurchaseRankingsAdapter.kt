package app.graphql.adapter

import app.apollo.ListPurchaseRankingsQuery

object PurchaseRankingsAdapter : S.b_2<ListPurchaseRankingsQuery.CommodityInfo> {
    val RESPONSE_NAMES = listOf("purchaseRankings")
    /**
     * purchaseRankings is optional. When the field is missing, the result carries null instead of
     * failing.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListPurchaseRankingsQuery.CommodityInfo {
        var purchaseRankings: ListPurchaseRankingsQuery.PurchaseRankings? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> purchaseRankings = S.d_2.b(S.d_2.c(ConnectionAdapter4, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListPurchaseRankingsQuery.CommodityInfo(
                purchaseRankings = purchaseRankings
        )
    }

    /**
     * This uses the same nested adapter as b, which keeps the read and write shapes aligned.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListPurchaseRankingsQuery.CommodityInfo) {
        writer.I0("purchaseRankings")
        S.d_2.b(S.d_2.c(ConnectionAdapter4, false)).a(writer, customScalarAdapters, value.purchaseRankings)
    }
}
