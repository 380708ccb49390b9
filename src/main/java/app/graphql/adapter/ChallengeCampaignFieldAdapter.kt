package app.graphql.adapter

import app.apollo.GetCommodityInfoExtMatterQuery

/** Reads and writes the required `challengeCampaign` field of [GetCommodityInfoExtMatterQuery.Data2]. */
internal object ChallengeCampaignFieldAdapter : S.b_2<GetCommodityInfoExtMatterQuery.Data2> {
    /**
     * Positions in this list must line up with the numbered branches in b.
     */
    private val RESPONSE_NAMES = listOf("challengeCampaign")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): GetCommodityInfoExtMatterQuery.Data2 {
        var challengeCampaign: GetCommodityInfoExtMatterQuery.ChallengeCampaign? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> challengeCampaign = S.d_2.d(CampaignTriggerAdapter, false).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without challengeCampaign leaves the local null, so `!!` throws
        // NullPointerException here.
        return GetCommodityInfoExtMatterQuery.Data2(
            challengeCampaign = challengeCampaign!!,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetCommodityInfoExtMatterQuery.Data2) {
        writer.I0("challengeCampaign")
        // Keep this adapter chain identical to the one used for reading in b.
        S.d_2.d(CampaignTriggerAdapter, false).a(writer, customScalarAdapters, value.challengeCampaign)
    }
}
