/*
 * Converts ListSummaryReviewsQuery.CommodityInfo, which holds a myReview object and a reviews
 * object, by passing each field to its own object adapter. Both fields are optional, so fromJson
 * never throws for a missing key, and toJson writes both keys every time.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery

object ListSummaryReviewsQueryCommodityInfoAdapter : Adapter<ListSummaryReviewsQuery.CommodityInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryReviewsQuery.CommodityInfo {
        var _myReview : ListSummaryReviewsQuery.MyReview? = null
        var _reviews : ListSummaryReviewsQuery.Reviews? = null
        while(true) {
            // Index 0 is myReview and index 1 is reviews, matching RESPONSE_NAMES. The nullable()
            // wrappers turn a JSON null into a Kotlin null, and a key that never appears leaves
            // its local null.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _myReview = ListSummaryReviewsQueryMyReviewAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> _reviews = ListSummaryReviewsQueryReviewsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryReviewsQuery.CommodityInfo(
                myReview = _myReview,
                reviews = _reviews
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryReviewsQuery.CommodityInfo) {
        writer.name("myReview")
        // Keys are written in RESPONSE_NAMES order, and a null myReview produces "myReview": null
        // rather than leaving out the key.
        ListSummaryReviewsQueryMyReviewAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myReview)
        writer.name("reviews")
        ListSummaryReviewsQueryReviewsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reviews)
    }

    val RESPONSE_NAMES = listOf("myReview", "reviews")
}
