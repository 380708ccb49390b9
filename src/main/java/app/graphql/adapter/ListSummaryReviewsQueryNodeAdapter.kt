/*
 * Converts one node of the summary-reviews list between JSON and Node. fromJson reads the eight
 * fields in any order into nullable locals, then builds Node, requiring four of them. toJson
 * writes all eight in a fixed order. Nested objects go to the MyLike1, ProfileLog1 and Image1
 * adapters, and the date goes to the adapter registered for DateScalar.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery.Image1
import app.apollo.ListSummaryReviewsQuery.MyLike1
import app.apollo.ListSummaryReviewsQuery.Node
import app.apollo.ListSummaryReviewsQuery.ProfileLog1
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

/**
 * Produces ListSummaryReviewsQuery.Node. The field list matches ListSummaryReviewsQueryMyReviewAdapter, but the nested
 * types are MyLike1, ProfileLog1 and Image1, so the two adapters are not interchangeable.
 */
internal object ListSummaryReviewsQueryNodeAdapter : Adapter<Node> {
    /**
     * The when branches in fromJson match on positions in this list, so this list and those
     * branches must stay in the same order.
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

    /**
     * Local values stay null until their name is read; if a name repeats, the last value wins.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        var id: String? = null
        var comment: String? = null
        var likeCount: Int? = null
        var myLike: MyLike1? = null
        var profileLog: ProfileLog1? = null
        var score: Double? = null
        var image: Image1? = null
        var reviewUpdatedAt: Date? = null

        while (true) {
            // Results 0 to 7 fill a field; any other result leaves the loop.
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() limits the nested adapter to the inside of its object, and nullable()
                // turns JSON null into a null MyLike1.
                3 -> myLike = ListSummaryReviewsQueryMyLike1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> profileLog = ListSummaryReviewsQueryProfileLog1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = ListSummaryReviewsQueryImage1Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The Date conversion is fetched by DateScalar.type from customScalarAdapters on
                // each call, so a matching adapter must be registered there.
                7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If id, likeCount, score or reviewUpdatedAt never arrived, its !! throws
        // NullPointerException; for example, a node without score fails here even when every other
        // field is present.
        return Node(id!!, comment, likeCount!!, myLike, profileLog, score!!, image, reviewUpdatedAt!!)
    }

    /**
     * Emits names and values only, so it must be called inside an object that is already open, for
     * example through obj().
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("comment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("likeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("myLike")
        ListSummaryReviewsQueryMyLike1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        ListSummaryReviewsQueryProfileLog1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        ListSummaryReviewsQueryImage1Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).toJson(writer, customScalarAdapters, value.reviewUpdatedAt)
    }
}
