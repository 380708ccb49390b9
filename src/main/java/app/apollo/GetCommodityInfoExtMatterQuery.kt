package app.apollo

import S.D_2
import S.F_2
import S.I_2
import S.b_2
import S.d
import S.q_2
import W.g
import app.graphql.adapter.ChallengeCampaignFieldAdapter
import app.graphql.adapter.CommodityKeywordInputAdapter
import java.io.IOException

/**
 * Both variables default to F_2.a_2, so the query can be built with no arguments. QUERY_DOCUMENT
 * declares $commodityId and $keyword without !, so either may be left out.
 */
data class GetCommodityInfoExtMatterQuery(
        val commodityId: F_2<String?> = F_2.a_2,
        val keyword: F_2<String?> = F_2.a_2
        ) : I_2<GetCommodityInfoExtMatterQuery.Data> {

    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getCommodityInfoExtMatter(\$commodityId: ID, \$keyword: String) { challengeCampaign(commodityId: \$commodityId, keyword: \$keyword) { triggerType campaignBase { images { uri imageTypeId } } } }"
    }

    override fun id(): String = "b10e7da82c6c54a5d3ae09abd8b0a8130245b5670b88456580ed48707418d8bc"

    override fun d(): String = QUERY_DOCUMENT

    /**
     * Must equal the operation name in QUERY_DOCUMENT.
     */
    override fun c(): String = "getCommodityInfoExtMatter"

    @Throws(IOException::class)
    override fun a(writer: g, customScalarAdapters: q_2) {
        CommodityKeywordInputAdapter.a(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<Data> = ChallengeCampaignFieldAdapter.d()

    data class Data(
            val challengeCampaign: ChallengeCampaign
    ) : D_2.a_2

    data class ChallengeCampaign(
            val triggerType: String?,
            val campaignBase: CampaignBase?
    )

    data class CampaignBase(
            val images: List<Image>?
    )

    /**
     * Both fields may be null even when the image itself is in the list.
     */
    data class Image(
            val uri: String?,
            val imageTypeId: Int?
    )
}
