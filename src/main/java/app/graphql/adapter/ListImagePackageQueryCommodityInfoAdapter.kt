/*
 * Maps ListImagePackageQuery's commodityInfo object to and from CommodityInfo, which holds one
 * optional nested review object. Both directions hand that nested object to
 * ListImagePackageQueryReviewWithImagesOfPackageAdapter. The obj() wrapper reads and writes it as
 * its own JSON object, and nullable() turns a JSON null into a null property and back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery.CommodityInfo
import app.apollo.ListImagePackageQuery.ReviewWithImagesOfPackage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListImagePackageQueryCommodityInfoAdapter : Adapter<CommodityInfo> {
  val RESPONSE_NAMES: List<String> = listOf("reviewWithImagesOfPackage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommodityInfo {
    // Stays null if the key never appears, and the constructor accepts that.
    var reviewWithImagesOfPackage: ReviewWithImagesOfPackage? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reviewWithImagesOfPackage =
            ListImagePackageQueryReviewWithImagesOfPackageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CommodityInfo(
      reviewWithImagesOfPackage = reviewWithImagesOfPackage
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommodityInfo,
  ) {
    writer.name("reviewWithImagesOfPackage")
    ListImagePackageQueryReviewWithImagesOfPackageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.reviewWithImagesOfPackage)
  }
}
