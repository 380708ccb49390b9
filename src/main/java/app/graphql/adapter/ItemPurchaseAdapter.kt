package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListCommodityPriceQuery
import format.DateFormats

object ItemPurchaseAdapter : b_2<ListCommodityPriceQuery.PriceNode> {
    override fun b(reader: f, customScalarAdapters: q_2): ListCommodityPriceQuery.PriceNode {
        var _itemId: String? = null
        var _unitPrice: Int? = null
        var _shopName: String? = null
        var _phoneNumber: String? = null
        var _purchasedAt: java.util.Date? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, so they can sit in any order in this
            // when. unitPrice is 1, not its place here.
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _itemId = d_2.a.b(reader, customScalarAdapters)
                2 -> _shopName = d_2.a.b(reader, customScalarAdapters)
                3 -> _phoneNumber = d_2.a.b(reader, customScalarAdapters)
                1 -> _unitPrice = d_2.b.b(reader, customScalarAdapters)
                // This uses the same DateFormats.isoDateTimeFormat as a, so reading and writing
                // agree on one date format.
                4 -> _purchasedAt = customScalarAdapters.g<java.util.Date>(DateFormats.isoDateTimeFormat).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five fields are required. If any one is missing, its !! throws a
        // NullPointerException.
        return ListCommodityPriceQuery.PriceNode(
                itemId = _itemId!!,
                unitPrice = _unitPrice!!,
                shopName = _shopName!!,
                phoneNumber = _phoneNumber!!,
                purchasedAt = _purchasedAt!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListCommodityPriceQuery.PriceNode) {
        writer.I0("itemId")
        d_2.a.a(writer, customScalarAdapters, value.itemId)

        writer.I0("unitPrice")
        d_2.b.a(writer, customScalarAdapters, value.unitPrice)

        writer.I0("shopName")
        d_2.a.a(writer, customScalarAdapters, value.shopName)

        writer.I0("phoneNumber")
        d_2.a.a(writer, customScalarAdapters, value.phoneNumber)

        writer.I0("purchasedAt")
        customScalarAdapters.g<java.util.Date>(DateFormats.isoDateTimeFormat).a(writer, customScalarAdapters, value.purchasedAt)
    }

   val RESPONSE_NAMES = listOf("itemId", "unitPrice", "shopName", "phoneNumber", "purchasedAt")
}
