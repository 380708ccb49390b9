/*
 * Converts one node of ListSummaryImagesQuery between JSON and ListSummaryImagesQuery.Node.
 * fromJson gathers eight fields into local variables as their names come up, then builds the node
 * once the object ends. It hands the nested objects to the MyLike, ProfileLog and Image adapters,
 * and the timestamp to a Date adapter taken from customScalarAdapters. toJson writes the same
 * eight keys in the order of RESPONSE_NAMES and writes nulls explicitly.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery
import format.DateFormats
import java.util.Date

object ListSummaryImagesQueryNodeAdapter : Adapter<ListSummaryImagesQuery.Node> {
    /**
     * The index of each name here is its branch number in fromJson, so reordering this list means
     * renumbering those branches.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "comment",
        "likeCount",
        "myLike",
        "profileLog",
        "score",
        "image",
        "reviewUpdatedAt"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ListSummaryImagesQuery.Node {
        var id: String? = null
        var comment: String? = null
        var likeCount: Int? = null
        var myLike: ListSummaryImagesQuery.MyLike? = null
        var profileLog: ListSummaryImagesQuery.ProfileLog? = null
        var score: Double? = null
        var image: ListSummaryImagesQuery.Image? = null
        var reviewUpdatedAt: Date? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // For myLike, profileLog and image, nullable() maps a JSON null to null before
                // obj() would try to open an object.
                3 -> myLike = ListSummaryImagesQueryMyLikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> profileLog = ListSummaryImagesQueryProfileLogAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // DoubleAdapter also accepts an integer in the JSON, so a score of 4 is read as
                // 4.0.
                5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = ListSummaryImagesQueryImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by
                // DateFormats.isoDateTimeFormat each time the field is read, so parsing depends on
                // what the caller registered there.
                7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, likeCount, score and reviewUpdatedAt are required. For example, a node with every
        // field except reviewUpdatedAt throws NullPointerException here, while the other four
        // fields may be absent.
        return ListSummaryImagesQuery.Node(
            id = id!!,
            comment = comment,
            likeCount = likeCount!!,
            myLike = myLike,
            profileLog = profileLog,
            score = score!!,
            image = image,
            reviewUpdatedAt = reviewUpdatedAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("comment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("likeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("myLike")
        ListSummaryImagesQueryMyLikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        ListSummaryImagesQueryProfileLogAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        ListSummaryImagesQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters, value.reviewUpdatedAt)
    }
}
