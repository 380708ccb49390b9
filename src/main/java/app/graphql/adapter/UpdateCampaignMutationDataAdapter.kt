/*
 * Reads and writes the data of UpdateCampaignMutation, whose only field, updateCampaign, is passed
 * to UpdateCampaignMutationUpdateCampaignAdapter in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.UpdateCampaignMutation

object UpdateCampaignMutationDataAdapter : Adapter<UpdateCampaignMutation.Data2> {
    /**
     * selectName matches against this list, and its single entry is index 0.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("updateCampaign" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCampaignMutation.Data2 {
        var updateCampaign: UpdateCampaignMutation.UpdateCampaign? = null

        // Reading stops once selectName returns anything but 0; a repeated updateCampaign key
        // replaces the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object goes to UpdateCampaignMutationUpdateCampaignAdapter, not ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter, which builds
                // another mutation's type.
                0 -> updateCampaign = UpdateCampaignMutationUpdateCampaignAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // If updateCampaign is absent, the !! throws NullPointerException, so Data2 is never built
        // without it.
        return UpdateCampaignMutation.Data2(
            updateCampaign = updateCampaign!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCampaignMutation.Data2) {
        writer.name("updateCampaign")
        // Writing uses the same nested adapter and the same obj(false) wrapping as reading.
        UpdateCampaignMutationUpdateCampaignAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateCampaign)
    }
}
