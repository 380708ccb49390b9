/*
 * Converts the commodityInfo object of the review-rankings query, which holds one optional nested
 * object, between JSON and ListReviewRankingsQuery.CommodityInfo. The inner object goes to the
 * review-rankings adapter in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewRankingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds only reviewRankings, a nested object read by ListReviewRankingsQueryReviewRankingsAdapter.
 */
object ListReviewRankingsQueryCommodityInfoAdapter : Adapter<ListReviewRankingsQuery.CommodityInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "reviewRankings"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ListReviewRankingsQuery.CommodityInfo {
        var reviewRankings: ListReviewRankingsQuery.ReviewRankings? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null yields null here. An object is opened and closed by obj around the
                // inner adapter's own field loop.
                0 -> reviewRankings =
                    ListReviewRankingsQueryReviewRankingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reviewRankings is null if the name was absent or sent as null, and it is passed on
        // without a check.
        return ListReviewRankingsQuery.CommodityInfo(
            reviewRankings
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ListReviewRankingsQuery.CommodityInfo
    ) {
        writer.name("reviewRankings")
        // This writes null for a null reviewRankings and a nested object otherwise.
        ListReviewRankingsQueryReviewRankingsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.reviewRankings)
    }
}
