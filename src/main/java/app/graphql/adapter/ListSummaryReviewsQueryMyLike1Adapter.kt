/*
 * Converts ListSummaryReviewsQuery's MyLike1 object, which holds just a required id string, to and
 * from JSON. Its layout matches the MyLike adapter of the same query.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery.MyLike1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object ListSummaryReviewsQueryMyLike1Adapter : Adapter<MyLike1> {
  val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyLike1 {
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the id key fails here with a NullPointerException from the !!, rather
    // than yielding a MyLike1 with no id.
    return MyLike1(
      id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MyLike1,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
