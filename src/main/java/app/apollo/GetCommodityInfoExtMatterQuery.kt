/*
 * Declares a GraphQL query that looks up a challenge campaign by commodity id and keyword, and
 * reads back its trigger type and campaign images. The Apollo runtime gets the operation text from
 * document(), writes the two optional variables through serializeVariables, and parses the
 * response with the adapter from adapter(). The nested classes Data2, ChallengeCampaign,
 * CampaignBase and Image follow the selection set in QUERY_DOCUMENT field for field.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.GetCommodityInfoExtMatterQueryDataAdapter
import app.graphql.adapter.GetCommodityInfoExtMatterQueryVariablesAdapter
import java.io.IOException

/**
 * Both variables default to Optional.Absent, so the query can be built with no arguments. QUERY_DOCUMENT
 * declares $commodityId and $keyword without !, so either may be left out.
 */
data class GetCommodityInfoExtMatterQuery(
        val commodityId: Optional<String?> = Optional.Absent,
        val keyword: Optional<String?> = Optional.Absent
        ) : Query<GetCommodityInfoExtMatterQuery.Data2> {

    /**
     * Each $ is escaped as \$ so the GraphQL variable names stay literal text and are not read as
     * Kotlin string templates.
     */
    companion object {
        /**
         * The raw GraphQL document of this query.
         */
        val QUERY_DOCUMENT: String
            get() = "query getCommodityInfoExtMatter(\$commodityId: ID, \$keyword: String) { challengeCampaign(commodityId: \$commodityId, keyword: \$keyword) { triggerType campaignBase { images { uri imageTypeId } } } }"
    }

    /**
     * The identifier is a fixed string, and nothing here derives it from QUERY_DOCUMENT, so
     * editing the document does not change it.
     */
    override fun id(): String = "b10e7da82c6c54a5d3ae09abd8b0a8130245b5670b88456580ed48707418d8bc"

    override fun document(): String = QUERY_DOCUMENT

    override fun name(): String = "getCommodityInfoExtMatter"

    override fun rootField(): CompiledField = rootDataField("Query")

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes this so the adapter can read commodityId and keyword; how Absent values are
        // written is decided there.
        GetCommodityInfoExtMatterQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data2> = GetCommodityInfoExtMatterQueryDataAdapter.obj()

    /**
     * challengeCampaign is the only non-null field, so callers must null-check triggerType,
     * campaignBase, images and each image field.
     */
    data class Data2(
            val challengeCampaign: ChallengeCampaign
    ) : Query.Data

    data class ChallengeCampaign(
            val triggerType: String?,
            val campaignBase: CampaignBase?
    )

    data class CampaignBase(
            val images: List<Image>?
    )

    data class Image(
            val uri: String?,
            val imageTypeId: Int?
    )
}
