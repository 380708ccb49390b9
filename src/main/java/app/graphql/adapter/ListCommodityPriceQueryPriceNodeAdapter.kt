/*
 * Reads and writes one price entry of ListCommodityPriceQuery: the item id, unit price, shop name,
 * phone number and purchase date. fromJson stores each field in a nullable local as its key
 * arrives, in any order, and then builds PriceNode. toJson writes the five keys in RESPONSE_NAMES
 * order. The date goes through a custom scalar adapter looked up in customScalarAdapters rather
 * than through a built-in adapter, so that adapter must be registered there.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListCommodityPriceQuery
import format.DateFormats

object ListCommodityPriceQueryPriceNodeAdapter : Adapter<ListCommodityPriceQuery.PriceNode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCommodityPriceQuery.PriceNode {
        var _itemId: String? = null
        var _unitPrice: Int? = null
        var _shopName: String? = null
        var _phoneNumber: String? = null
        var _purchasedAt: java.util.Date? = null
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, not the order of the when cases. For
            // example, unitPrice is position 1, so "unitPrice": 1200 lands in _unitPrice through
            // IntAdapter. Reordering that list without renumbering these branches would send
            // values to the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _itemId = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _shopName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _unitPrice = IntAdapter.fromJson(reader, customScalarAdapters)
                // This uses the same DateFormats.isoDateTimeFormat as toJson, so reading and writing
                // agree on one date format.
                4 -> _purchasedAt = customScalarAdapters.responseAdapterFor<java.util.Date>(DateFormats.isoDateTimeFormat).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All five fields are required, so a missing key leaves its local null and the matching !!
        // throws NullPointerException.
        return ListCommodityPriceQuery.PriceNode(
                itemId = _itemId!!,
                unitPrice = _unitPrice!!,
                shopName = _shopName!!,
                phoneNumber = _phoneNumber!!,
                purchasedAt = _purchasedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCommodityPriceQuery.PriceNode) {
        writer.name("itemId")
        StringAdapter.toJson(writer, customScalarAdapters, value.itemId)

        writer.name("unitPrice")
        IntAdapter.toJson(writer, customScalarAdapters, value.unitPrice)

        writer.name("shopName")
        StringAdapter.toJson(writer, customScalarAdapters, value.shopName)

        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

        writer.name("purchasedAt")
        customScalarAdapters.responseAdapterFor<java.util.Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters, value.purchasedAt)
    }

   val RESPONSE_NAMES = listOf("itemId", "unitPrice", "shopName", "phoneNumber", "purchasedAt")
}
