package app.graphql.adapter

import app.apollo.ListImageUseQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import format.DateFormats
import java.util.Date
import json.JsonReader
import json.JsonWriter

object ReviewAdapter4 : ResponseAdapter<ListImageUseQuery.Node> {
    /**
     * Order matters: the branch numbers in fromJson index into this list, so inserting a name
     * means renumbering every later branch.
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
    /**
     * id, likeCount, score and reviewUpdatedAt are required and checked with !! on return.
     * comment, myLike, profileLog and image may be missing or null. Required fields use the
     * non-null adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.Node {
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
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = Adapters.OptionalStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> myLike = Adapters.nullable(Adapters.obj { IdAdapter4 })
                    .fromJson(reader, customScalarAdapters)
                4 -> profileLog = Adapters.nullable(Adapters.obj { ProfileLogAdapter })
                    .fromJson(reader, customScalarAdapters)
                5 -> score = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = Adapters.nullable(Adapters.obj { UrlAdapter5 })
                    .fromJson(reader, customScalarAdapters)
                // The Date conversion is looked up in customScalarAdapters under
                // DateFormats.isoDateTimeFormat on every call. Whoever supplies
                // customScalarAdapters decides how the string becomes a Date.
                7 -> reviewUpdatedAt = customScalarAdapters.adapterFor(DateFormats.isoDateTimeFormat).fromJson(reader,
                    customScalarAdapters)
                else ->  return ListImageUseQuery.Node(id = id!!, comment = comment, likeCount = likeCount!!,
                    myLike = myLike, profileLog = profileLog, score = score!!, image = image,
                    reviewUpdatedAt = reviewUpdatedAt!!)
            }
        }
    }

    /**
     * Writes all eight keys in a fixed order. Each field must use the same adapter as in fromJson,
     * including the date lookup.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ListImageUseQuery.Node) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("comment")
        Adapters.OptionalStringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("likeCount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
        writer.name("myLike")
        Adapters.nullable(Adapters.obj { IdAdapter4 }).toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        Adapters.nullable(Adapters.obj { ProfileLogAdapter }).toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        Adapters.nullable(Adapters.obj { UrlAdapter5 }).toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.adapterFor(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters,
            value.reviewUpdatedAt)
    }
}
