/*
 * Converts the object that holds a list of price nodes between JSON and
 * ListCommodityPriceQuery.CommodityPrice2, and each element goes through
 * ListCommodityPriceQueryPriceNodeAdapter. Callers such as ListCommodityPriceQueryDataAdapter wrap
 * this adapter in obj(), which opens and closes the JSON object. So fromJson starts already inside
 * the object, and toJson writes only the field.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListCommodityPriceQuery

/**
 * Maps the nodes list of CommodityPrice2, passing each entry through ListCommodityPriceQueryPriceNodeAdapter. nodes
 * stays null if the field never appears.
 */
object ListCommodityPriceQueryCommodityPriceAdapter : Adapter<ListCommodityPriceQuery.CommodityPrice2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListCommodityPriceQuery.CommodityPrice2 {
        var _nodes: List<ListCommodityPriceQuery.PriceNode>? = null
        // selectName returns the position in RESPONSE_NAMES of the next known key. Any index
        // without a branch, such as the result when no names remain, ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _nodes = ListCommodityPriceQueryPriceNodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListCommodityPriceQuery.CommodityPrice2(
                nodes = _nodes
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListCommodityPriceQuery.CommodityPrice2) {
        writer.name("nodes")
        // The key is always written, and the outer nullable() turns a null nodes value into JSON
        // null.
        ListCommodityPriceQueryPriceNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }

   /**
    * Order matters here: branch 0 in fromJson is this first name.
    */
   val RESPONSE_NAMES = listOf("nodes")
}
