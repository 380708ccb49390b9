/*
 * Parses and writes the root data of ListImagePackageQuery. Its single commodityInfo field is
 * handed to ListImagePackageQueryCommodityInfoAdapter, wrapped in obj() for the nested object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery.CommodityInfo
import app.apollo.ListImagePackageQuery.Data2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object ListImagePackageQueryDataAdapter : Adapter<Data2> {
  val RESPONSE_NAMES: List<String> = listOf("commodityInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data2 {
    var commodityInfo: CommodityInfo? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> commodityInfo = ListImagePackageQueryCommodityInfoAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // commodityInfo is required: if the key is missing, the !! throws a NullPointerException. The
    // adapter is not wrapped in nullable(), so the field is treated as non-null in both
    // directions.
    return Data2(
      commodityInfo = commodityInfo!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data2,
  ) {
    writer.name("commodityInfo")
    ListImagePackageQueryCommodityInfoAdapter.obj().toJson(writer, customScalarAdapters,
        value.commodityInfo)
  }
}
