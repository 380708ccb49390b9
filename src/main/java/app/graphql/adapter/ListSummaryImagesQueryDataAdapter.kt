/*
 * Reads and writes the top-level data of ListSummaryImagesQuery, whose only field, commodityInfo,
 * is required. The nested object is handled by ListSummaryImagesQueryCommodityInfoAdapter inside
 * obj(), which opens and closes its braces. This adapter relies on its own caller to do that for
 * the outer object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

object ListSummaryImagesQueryDataAdapter : Adapter<ListSummaryImagesQuery.Data2> {
    val RESPONSE_NAMES = listOf("commodityInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.Data2 {
        var commodityInfo: ListSummaryImagesQuery.CommodityInfo? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() has no nullable() here, so a JSON null for commodityInfo fails when the
                // child object is opened, before it can reach the !! below.
                0 -> commodityInfo = ListSummaryImagesQueryCommodityInfoAdapter.obj()
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return ListSummaryImagesQuery.Data2(
            commodityInfo = commodityInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListSummaryImagesQuery.Data2,
    ) {
        writer.name("commodityInfo")
        ListSummaryImagesQueryCommodityInfoAdapter.obj()
            .toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
