/*
 * Converts the top-level response data of ListCommodityPriceQuery to and from PriceData. The
 * single commodityPrice object goes to ListCommodityPriceQueryCommodityPriceAdapter wrapped in
 * obj(), which handles that object's braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListCommodityPriceQuery

object ListCommodityPriceQueryDataAdapter : Adapter<ListCommodityPriceQuery.PriceData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCommodityPriceQuery.PriceData {
        var _commodityPrice: ListCommodityPriceQuery.CommodityPrice2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _commodityPrice = ListCommodityPriceQueryCommodityPriceAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // commodityPrice is required, so if the key never appeared the local stays null and the !!
        // throws NullPointerException instead of returning partial data.
        return ListCommodityPriceQuery.PriceData(
                commodityPrice = _commodityPrice!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCommodityPriceQuery.PriceData) {
        writer.name("commodityPrice")
        // There is no nullable() here, so commodityPrice is always written as an object.
        ListCommodityPriceQueryCommodityPriceAdapter.obj().toJson(writer, customScalarAdapters, value.commodityPrice)
    }

   val RESPONSE_NAMES = listOf("commodityPrice")
}
