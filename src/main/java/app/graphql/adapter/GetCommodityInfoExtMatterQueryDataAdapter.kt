package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.GetCommodityInfoExtMatterQuery

/** Reads and writes the required `challengeCampaign` field of [GetCommodityInfoExtMatterQuery.Data2]. */
internal object GetCommodityInfoExtMatterQueryDataAdapter : Adapter<GetCommodityInfoExtMatterQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("challengeCampaign")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommodityInfoExtMatterQuery.Data2 {
        var challengeCampaign: GetCommodityInfoExtMatterQuery.ChallengeCampaign? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> challengeCampaign = GetCommodityInfoExtMatterQueryChallengeCampaignAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without challengeCampaign leaves the local null, so `!!` throws
        // NullPointerException here.
        return GetCommodityInfoExtMatterQuery.Data2(
            challengeCampaign = challengeCampaign!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCommodityInfoExtMatterQuery.Data2) {
        writer.name("challengeCampaign")
        // Keep this adapter chain identical to the one used for reading in fromJson.
        GetCommodityInfoExtMatterQueryChallengeCampaignAdapter.obj(false).toJson(writer, customScalarAdapters, value.challengeCampaign)
    }
}
