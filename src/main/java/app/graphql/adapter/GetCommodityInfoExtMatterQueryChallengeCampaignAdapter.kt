/*
 * Maps the challengeCampaign object of the commodity-info query to ChallengeCampaign and back.
 * fromJson fills one local for each recognised name until selectName reports no more names, then
 * builds the model. toJson writes triggerType first and then campaignBase.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCommodityInfoExtMatterQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Both fields are optional. campaignBase is a nested object read by GetCommodityInfoExtMatterQueryCampaignBaseAdapter.
 */
object GetCommodityInfoExtMatterQueryChallengeCampaignAdapter : Adapter<GetCommodityInfoExtMatterQuery.ChallengeCampaign> {
    /**
     * Order matters here. A field named campaignBase makes selectName return 1, which the second
     * when branch handles, so reordering this list without the branches would swap the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "triggerType",
        "campaignBase"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCommodityInfoExtMatterQuery.ChallengeCampaign {
        var triggerType: String? = null
        var campaignBase: GetCommodityInfoExtMatterQuery.CampaignBase? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> triggerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable lets a JSON null leave campaignBase null. Otherwise obj opens the
                // nested object, the CampaignBase adapter reads images, and obj closes it.
                1 -> campaignBase = GetCommodityInfoExtMatterQueryCampaignBaseAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCommodityInfoExtMatterQuery.ChallengeCampaign(
            triggerType,
            campaignBase
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCommodityInfoExtMatterQuery.ChallengeCampaign
    ) {
        writer.name("triggerType")
        // A null triggerType is written as an explicit JSON null, so both names always appear in
        // the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.triggerType)
        writer.name("campaignBase")
        GetCommodityInfoExtMatterQueryCampaignBaseAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.campaignBase)
    }
}
