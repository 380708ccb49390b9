package app.graphql.adapter

import app.apollo.UpdateCampaignMutation
import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g

object UpdateCampaignAdapter : b_2<UpdateCampaignMutation.Data2> {
    @JvmField
    val RESPONSE_NAMES = listOf("updateCampaign" )

    override fun b(reader: f, customScalarAdapters: q_2): UpdateCampaignMutation.Data2 {
        var updateCampaign: UpdateCampaignMutation.UpdateCampaign? = null

        loop@ while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                // The nested object goes to SucceededAdapter2, not SucceededAdapter, which builds
                // another mutation's type.
                0 -> updateCampaign = d_2.d(SucceededAdapter2, false).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // updateCampaign!! fails the parse when the field is absent.
        return UpdateCampaignMutation.Data2(
            updateCampaign = updateCampaign!!
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: UpdateCampaignMutation.Data2) {
        writer.I0("updateCampaign")
        d_2.d(SucceededAdapter2, false).a(writer, customScalarAdapters, value.updateCampaign)
    }
}
