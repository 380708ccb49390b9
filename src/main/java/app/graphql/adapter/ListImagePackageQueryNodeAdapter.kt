/*
 * Converts one review node of the image-package query between JSON and the Node value, in both
 * directions. fromJson accepts the fields in any order, keeps each value in a nullable local, and
 * builds Node once the object has no more matching names. toJson writes the eight fields back in
 * one fixed order. Nested objects and the Date scalar are handed to other adapters, so this
 * adapter only handles the top level of a node.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery.Image
import app.apollo.ListImagePackageQuery.MyLike
import app.apollo.ListImagePackageQuery.Node
import app.apollo.ListImagePackageQuery.ProfileLog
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
 * Produces ListImagePackageQuery.Node. It has the same field list as ListSummaryReviewsQueryMyReviewAdapter, but its
 * nested objects go through ListImagePackageQueryMyLikeAdapter, ListImagePackageQueryProfileLogAdapter and ListImagePackageQueryImageAdapter.
 */
internal object ListImagePackageQueryNodeAdapter : Adapter<Node> {
    /**
     * The position of each name here is the number the when branches in fromJson match on, so
     * adding, removing or reordering a name means renumbering those branches too.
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
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
        // Every local starts as null so fields can arrive in any order; if a name appears twice,
        // the later value overwrites the earlier one.
        var id: String? = null
        var comment: String? = null
        var likeCount: Int? = null
        var myLike: MyLike? = null
        var profileLog: ProfileLog? = null
        var score: Double? = null
        var image: Image? = null
        var reviewUpdatedAt: Date? = null

        while (true) {
            // Any result other than 0 to 7 goes to else and ends the loop, after which the
            // collected values are turned into a Node.
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> myLike = ListImagePackageQueryMyLikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> profileLog = ListImagePackageQueryProfileLogAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> image = ListImagePackageQueryImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up by DateScalar.type on every call, so the
                // JSON-to-Date conversion is whatever the caller registered in
                // customScalarAdapters.
                7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, likeCount, score and reviewUpdatedAt are asserted with !!, so a missing one throws
        // NullPointerException; for example, an object with only id, likeCount and score fails on
        // reviewUpdatedAt, while a missing comment, myLike, profileLog or image just stays null.
        return Node(id!!, comment, likeCount!!, myLike, profileLog, score!!, image, reviewUpdatedAt!!)
    }

    /**
     * Writes only names and values, never begin or end of an object, so it must run inside an
     * object the caller has already opened, as obj() does.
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
        ListImagePackageQueryMyLikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.myLike)
        writer.name("profileLog")
        ListImagePackageQueryProfileLogAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.profileLog)
        writer.name("score")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name("image")
        ListImagePackageQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("reviewUpdatedAt")
        customScalarAdapters.responseAdapterFor<Date>(DateScalar.type).toJson(writer, customScalarAdapters, value.reviewUpdatedAt)
    }
}
