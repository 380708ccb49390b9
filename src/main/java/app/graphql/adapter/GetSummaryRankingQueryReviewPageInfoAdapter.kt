/*
 * Converts a page info object holding one required hasNextPage flag between JSON and
 * ReviewPageInfo. The caller must already have opened the JSON object, since neither method begins
 * or ends it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetSummaryRankingQuery.ReviewPageInfo
import java.io.IOException

object GetSummaryRankingQueryReviewPageInfoAdapter : Adapter<ReviewPageInfo> {
  val FIELD_NAMES = listOf("hasNextPage")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewPageInfo {
    var hasNextPage: Boolean? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If hasNextPage never appeared, the !! throws a NullPointerException instead of building a
    // ReviewPageInfo with a guessed value.
    return ReviewPageInfo(
        hasNextPage = hasNextPage!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewPageInfo) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }
}
