/*
 * Converts the caller's own review in the summary-reviews query between JSON and MyReview.
 * fromJson collects the eight fields in any order and checks the required ones at the end. toJson
 * writes them back in a fixed order. Nested objects use the MyLike, ProfileLog and Image adapters
 * of the same query, and the date goes through whatever adapter is registered for DateScalar.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery.Image
import app.apollo.ListSummaryReviewsQuery.MyLike
import app.apollo.ListSummaryReviewsQuery.MyReview
import app.apollo.ListSummaryReviewsQuery.ProfileLog
import app.graphql.type.DateScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import java.util.Date

internal object ListSummaryReviewsQueryMyReviewAdapter : Adapter<MyReview> {
    /**
     * Each name's index is the case number in fromJson's when, so this list and those branches
     * must change together.
     */
    val fieldNames = listOf(
            "id",
            "comment",
            "likeCount",
            "myLike",
            "profileLog",
            "score",
            "image",
            "reviewUpdatedAt"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyReview {
        // Nullable locals let the fields arrive in any order; a repeated name keeps only its last
        // value.
        var id: String? = null
        var comment: String? = null
        var likeCount: Int? = null
        var myLike: MyLike? = null
        var profileLog: ProfileLog? = null
        var score: Double? = null
        var image: Image? = null
        var reviewUpdatedAt: Date? = null

        while (true) {
            // Each nested adapter is wrapped in obj() so it reads only the inside of its object,
            // and in nullable() so a JSON null becomes a Kotlin null.
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> myLike = ListSummaryReviewsQueryMyLikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> profileLog = ListSummaryReviewsQueryProfileLogAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = ListSummaryReviewsQueryImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The JSON-to-Date conversion is looked up by DateScalar.type in
                // customScalarAdapters on each call, so an adapter for it must be registered
                // there.
                7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, likeCount, score or reviewUpdatedAt makes its !! throw
        // NullPointerException; comment and the three nested objects may be absent and stay null.
        return MyReview(id!!, comment, likeCount!!, myLike, profileLog, score!!, image, reviewUpdatedAt!!)
    }

    /**
     * Does not open or close an object itself; the caller or an obj() wrapper provides the
     * surrounding object.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyReview) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("comment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("likeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("myLike")
        ListSummaryReviewsQueryMyLikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        ListSummaryReviewsQueryProfileLogAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        ListSummaryReviewsQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).toJson(writer, customScalarAdapters, value.reviewUpdatedAt)
    }
}
