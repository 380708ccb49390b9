/*
 * Converts the result of the updateCampaign mutation, a single succeeded flag, between JSON and
 * UpdateCampaignMutation.UpdateCampaign.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.UpdateCampaignMutation

object UpdateCampaignMutationUpdateCampaignAdapter : Adapter<UpdateCampaignMutation.UpdateCampaign> {
  /**
   * Each name's index is its branch number in fromJson, so reorder this list only together with the when
   * below.
   */
  val RESPONSE_NAMES: List<String> = listOf("succeeded")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCampaignMutation.UpdateCampaign {
    // The variable stays null until the succeeded key is read; a key seen twice keeps the later
    // value.
    var succeeded: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // succeeded is required, so a payload without it throws NullPointerException at !! rather than
    // producing an object with a default flag.
    return UpdateCampaignMutation.UpdateCampaign(
      succeeded = succeeded!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCampaignMutation.UpdateCampaign,
  ) {
    writer.name("succeeded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
  }
}
