package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewRankingsQuery

/** Reads and writes the required `commodityInfo` field of [ListReviewRankingsQuery.Data2]. */
internal object ListReviewRankingsQueryDataAdapter : Adapter<ListReviewRankingsQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("commodityInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewRankingsQuery.Data2 {
        var commodityInfo: ListReviewRankingsQuery.CommodityInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> commodityInfo = ListReviewRankingsQueryCommodityInfoAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without commodityInfo in the response, `!!` throws NullPointerException instead of
        // returning Data2.
        return ListReviewRankingsQuery.Data2(
            commodityInfo = commodityInfo!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListReviewRankingsQuery.Data2) {
        writer.name("commodityInfo")
        // Keep this adapter chain identical to the one used for reading in fromJson.
        ListReviewRankingsQueryCommodityInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.commodityInfo)
    }
}
