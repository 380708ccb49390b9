/*
 * Handles the top-level data of the image-use query. fromJson reads the required commodityInfo
 * object through ListImageUseQueryCommodityInfoAdapter wrapped in obj(false), and toJson writes it
 * back through the same wrapper. The nested adapter in turn reads the optional
 * reviewWithImagesInUse object, so data flows from the data object to commodityInfo and then to
 * the review object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryDataAdapter : Adapter<ListImageUseQuery.Data2> {
    val fieldNames = listOf(
            "commodityInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.Data2 {
        var commodityInfo: ListImageUseQuery.CommodityInfo? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
               // The nested object is read by ListImageUseQueryCommodityInfoAdapter, the same adapter toJson
               // uses for writing.
               0 -> commodityInfo = ListImageUseQueryCommodityInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If commodityInfo is absent from the response, the !! throws NullPointerException.
        return ListImageUseQuery.Data2(commodityInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListImageUseQuery.Data2) {
        writer.name("commodityInfo")
        ListImageUseQueryCommodityInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
