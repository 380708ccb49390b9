package app.graphql.adapter

import app.apollo.GetReviewCommodityQuery
import format.DateFormats
import java.util.Date
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object PurchaseAdapter : b_2<GetReviewCommodityQuery.LastPurchasedItem> {
    @JvmField
    val RESPONSE_NAMES = listOf("id" ,"purchasedAt" )

    override fun b(reader: f, customScalarAdapters: q_2): GetReviewCommodityQuery.LastPurchasedItem {
        var id: String? = null
        var purchasedAt: Date? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> id = d_2.a.b(reader, customScalarAdapters)
                // purchasedAt goes through customScalarAdapters.g with
                // DateFormats.isoDateTimeFormat, as the writer does, so read and written dates
                // share one adapter.
                1 -> purchasedAt = customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both id and purchasedAt are required. If either is missing, this throws
        // NullPointerException.
        return GetReviewCommodityQuery.LastPurchasedItem(
            id = id!!,
            purchasedAt = purchasedAt!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: GetReviewCommodityQuery.LastPurchasedItem) {
        writer.I0("id")
        d_2.a.a(writer, customScalarAdapters, value.id)

        writer.I0("purchasedAt")
        customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).a(writer, customScalarAdapters, value.purchasedAt)
    }
}
