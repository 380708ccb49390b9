/*
 * Maps the category object of GetReviewCommodityQuery between JSON and
 * GetReviewCommodityQuery.Category, where id is required and name may be absent or null. Reading
 * matches names by their index in RESPONSE_NAMES. Writing always emits both names, and name goes
 * through NullableStringAdapter, so a null name is still written under its key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetReviewCommodityQuery

object GetReviewCommodityQueryCategoryAdapter : Adapter<GetReviewCommodityQuery.Category> {
  val RESPONSE_NAMES = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReviewCommodityQuery.Category {
    var id: String? = null
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id carries !!, so a missing id throws NullPointerException while a missing name just
    // yields null.
    return GetReviewCommodityQuery.Category(
      id = id!!,
      name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetReviewCommodityQuery.Category) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
