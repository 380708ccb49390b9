/*
 * Converts the profileLog object of a review between JSON and ListReviewsQuery.ProfileLog. The
 * selectName loop reads its three integer fields in any order, and toJson writes them back in list
 * order; every one is optional.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListReviewsQuery

object ListReviewsQueryProfileLogAdapter : Adapter<ListReviewsQuery.ProfileLog> {
  val RESPONSE_NAMES: List<String> = listOf("address1Id", "generation", "sexId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListReviewsQuery.ProfileLog {
    // All three start as null and stay null when the key is missing or carries JSON null, so no
    // field here can make fromJson fail for absence.
    var address1Id: Int? = null
    var generation: Int? = null
    var sexId: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The same NullableIntAdapter serves each of the three fields here and again in toJson.
        0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No !! is used, so an empty object {} yields a ProfileLog whose three fields are all null.
    return ListReviewsQuery.ProfileLog(
      address1Id = address1Id,
      generation = generation,
      sexId = sexId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListReviewsQuery.ProfileLog,
  ) {
    writer.name("address1Id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
    writer.name("generation")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
    writer.name("sexId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
  }
}
