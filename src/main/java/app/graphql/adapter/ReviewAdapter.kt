package app.graphql.adapter

import app.apollo.ListReviewsQuery
import format.DateFormats
import java.util.Date

object ReviewAdapter : S.b_2<ListReviewsQuery.Node> {
  /**
   * Indices 0 to 7 match the when branches in b. Keep both in step when adding or moving a field.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "comment", "likeCount", "myLike",
      "profileLog", "score", "image", "reviewUpdatedAt")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      ListReviewsQuery.Node {
    var id: String? = null
    var comment: String? = null
    var likeCount: Int? = null
    var myLike: ListReviewsQuery.MyLike? = null
    var profileLog: ListReviewsQuery.ProfileLog? = null
    var score: Double? = null
    var image: ListReviewsQuery.Image? = null
    var reviewUpdatedAt: Date? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> id = S.d_2.a.b(reader, customScalarAdapters)
        1 -> comment = S.d_2.i.b(reader, customScalarAdapters)
        2 -> likeCount = S.d_2.b.b(reader, customScalarAdapters)
        3 -> myLike =
            S.d_2.b(S.d_2.d(IdAdapter, false, 1, null)).b(reader, customScalarAdapters)
        4 -> profileLog =
            S.d_2.b(S.d_2.d(DemographicsAdapter, false, 1, null)).b(reader,
            customScalarAdapters)
        5 -> score = S.d_2.c.b(reader, customScalarAdapters)
        6 -> image =
            S.d_2.b(S.d_2.d(UrlAdapter, false, 1, null)).b(reader, customScalarAdapters)
        // reviewUpdatedAt goes through customScalarAdapters with DateFormats.isoDateTimeFormat
        // rather than a fixed adapter. The writer in a uses the same call, so both directions
        // agree.
        7 -> reviewUpdatedAt = customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException at !! if id, likeCount, score or reviewUpdatedAt is absent.
    // comment, myLike, profileLog and image may be null.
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

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: ListReviewsQuery.Node,
  ) {
    writer.I0("id")
    S.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.I0("comment")
    S.d_2.i.a(writer, customScalarAdapters, value.comment)
    writer.I0("likeCount")
    S.d_2.b.a(writer, customScalarAdapters, value.likeCount)
    writer.I0("myLike")
    S.d_2.b(S.d_2.d(IdAdapter, false, 1, null)).a(writer, customScalarAdapters,
        value.myLike)
    writer.I0("profileLog")
    S.d_2.b(S.d_2.d(DemographicsAdapter, false, 1, null)).a(writer, customScalarAdapters,
        value.profileLog)
    writer.I0("score")
    S.d_2.c.a(writer, customScalarAdapters, value.score)
    writer.I0("image")
    S.d_2.b(S.d_2.d(UrlAdapter, false, 1, null)).a(writer, customScalarAdapters,
        value.image)
    writer.I0("reviewUpdatedAt")
    customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).a(writer, customScalarAdapters,
        value.reviewUpdatedAt)
  }
}
