/*
 * Parses one node of the image-use listing into ListImageUseQuery.Node and writes it back. Scalar
 * fields use Apollo's built-in adapters, and the nested myLike, profileLog and image objects go to
 * their own adapters. reviewUpdatedAt goes through the Date adapter registered in
 * customScalarAdapters. fromJson collects values in any key order and checks the required ones
 * only when the object ends. toJson writes all eight keys in the order of responseNames.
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
import app.apollo.ListImageUseQuery
import format.DateFormats
import java.util.Date

object ListImageUseQueryNodeAdapter : Adapter<ListImageUseQuery.Node> {
    /**
     * Indices 0 to 7 in the when below follow this order, so inserting a name in the middle shifts
     * every later branch.
     */
    val responseNames = listOf(
        "id",
        "comment",
        "likeCount",
        "myLike",
        "profileLog",
        "score",
        "image",
        "reviewUpdatedAt"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.Node {
        // id, likeCount, score and reviewUpdatedAt are required and get !! at return; comment,
        // myLike, profileLog and image may stay null. For example, an object holding only id "a",
        // likeCount 2, score 4.5 and a reviewUpdatedAt value yields a Node whose comment, myLike,
        // profileLog and image are null. The same object without score makes score!! throw.
        var id: String? = null
        var comment: String? = null
        var likeCount: Int? = null
        var myLike: ListImageUseQuery.MyLike? = null
        var profileLog: ListImageUseQuery.ProfileLog? = null
        var score: Double? = null
        var image: ListImageUseQuery.Image? = null
        var reviewUpdatedAt: Date? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> myLike = ListImageUseQueryMyLikeAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                4 -> profileLog = ListImageUseQueryProfileLogAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = ListImageUseQueryImageAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                // The adapter is looked up in customScalarAdapters by
                // DateFormats.isoDateTimeFormat, so the Date conversion is whatever was registered
                // there; toJson uses the same lookup to write the value back.
                7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader,
                    customScalarAdapters)
                else ->  return ListImageUseQuery.Node(id = id!!, comment = comment, likeCount = likeCount!!,
                    myLike = myLike, profileLog = profileLog, score = score!!, image = image,
                    reviewUpdatedAt = reviewUpdatedAt!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ListImageUseQuery.Node) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("comment")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("likeCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("myLike")
        ListImageUseQueryMyLikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        ListImageUseQueryProfileLogAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        ListImageUseQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters,
            value.reviewUpdatedAt)
    }
}
