/*
 * Converts the commodity info object of ListSummaryImagesQuery between JSON and CommodityInfo; it
 * holds only an optional reviewWithImages object. ListSummaryImagesQueryReviewWithImagesAdapter
 * reads and writes that nested object inside obj(false), which opens and closes it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery.CommodityInfo
import app.apollo.ListSummaryImagesQuery.ReviewWithImages
import java.io.IOException

object ListSummaryImagesQueryCommodityInfoAdapter : Adapter<CommodityInfo> {
  val FIELD_NAMES = listOf("reviewWithImages")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommodityInfo {
    var reviewWithImages: ReviewWithImages? = null
    // The unlabeled break leaves the while loop, not just the when, once selectName returns an
    // index outside FIELD_NAMES.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The writer wraps ListSummaryImagesQueryReviewWithImagesAdapter the same way, so change both together.
        0 -> reviewWithImages = ListSummaryImagesQueryReviewWithImagesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing or null reviewWithImages key leaves the property null rather than causing a
    // failure.
    return CommodityInfo(
        reviewWithImages = reviewWithImages
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommodityInfo) {
    writer.name("reviewWithImages")
    ListSummaryImagesQueryReviewWithImagesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.reviewWithImages)
  }
}
