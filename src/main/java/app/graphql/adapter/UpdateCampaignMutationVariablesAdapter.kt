/*
 * Writes the variables of UpdateCampaignMutation to JSON, id as a string and number as an int;
 * this adapter only writes and never reads.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.UpdateCampaignMutation

object UpdateCampaignMutationVariablesAdapter : Adapter<UpdateCampaignMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCampaignMutation {
    // Reading is not supported: every call throws IllegalStateException without touching the
    // reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCampaignMutation,
  ) {
    // The keys are written in this fixed order, and the enclosing braces are left to the caller.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("number")
    IntAdapter.toJson(writer, customScalarAdapters, value.number)
  }
}
