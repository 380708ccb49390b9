/*
 * Maps one review node of the ListReviews query between JSON and ListReviewsQuery.Node. fromJson
 * gathers eight fields into local nullable variables as their keys arrive in any order, then
 * builds the node and insists on the required ones. toJson emits the same eight keys in list
 * order. Scalars go through Apollo's built-in adapters, nested objects through sibling adapters
 * wrapped in obj() and nullable(), and the timestamp through a custom scalar adapter looked up
 * from customScalarAdapters.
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
import app.apollo.ListReviewsQuery
import format.DateFormats
import java.util.Date

object ListReviewsQueryNodeAdapter : Adapter<ListReviewsQuery.Node> {
  /**
   * Indices 0 to 7 match the when branches in fromJson. Keep both in step when adding or moving a field.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "comment", "likeCount", "myLike",
      "profileLog", "score", "image", "reviewUpdatedAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListReviewsQuery.Node {
    // Every field starts as null so the loop can fill them in whatever order the server sends
    // them; a field that never arrives stays null.
    var id: String? = null
    var comment: String? = null
    var likeCount: Int? = null
    var myLike: ListReviewsQuery.MyLike? = null
    var profileLog: ListReviewsQuery.ProfileLog? = null
    var score: Double? = null
    var image: ListReviewsQuery.Image? = null
    var reviewUpdatedAt: Date? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Strict adapters serve id, likeCount and score, while comment, myLike, profileLog and
        // image use nullable variants, matching which fields the constructor below allows to be
        // null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> comment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> likeCount = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> myLike =
            ListReviewsQueryMyLikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> profileLog =
            ListReviewsQueryProfileLogAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        5 -> score = DoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> image =
            ListReviewsQueryImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // reviewUpdatedAt goes through customScalarAdapters with DateFormats.isoDateTimeFormat
        // rather than a fixed adapter. The writer in toJson uses the same call, so both directions
        // agree.
        7 -> reviewUpdatedAt = customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id, likeCount, score and reviewUpdatedAt use !!, so a response missing any of them fails
    // here with NullPointerException. For example, a node carrying only id and comment passes id
    // and then throws at likeCount.
    return ListReviewsQuery.Node(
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

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListReviewsQuery.Node,
  ) {
    // Each value is preceded by its key name; the surrounding braces come from the obj() wrapper
    // that the caller applies.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("comment")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.comment)
    writer.name("likeCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.likeCount)
    writer.name("myLike")
    ListReviewsQueryMyLikeAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.myLike)
    writer.name("profileLog")
    ListReviewsQueryProfileLogAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.profileLog)
    writer.name("score")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.score)
    writer.name("image")
    ListReviewsQueryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.image)
    writer.name("reviewUpdatedAt")
    customScalarAdapters.responseAdapterFor<Date>(DateFormats.isoDateTimeFormat).toJson(writer, customScalarAdapters,
        value.reviewUpdatedAt)
  }
}
