/*
 * Describes a GraphQL query that takes one endorsementId and asks for the image list of the
 * matching challenge endorsement's campaignBase. Apollo writes the variable through
 * ChallengeEndorsementQueryVariablesAdapter and parses the reply with
 * ChallengeEndorsementQueryDataAdapter into ChallengeEndorsementData. As a data class, two
 * instances are equal exactly when their endorsementId strings match.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ChallengeEndorsementQueryDataAdapter
import app.graphql.adapter.ChallengeEndorsementQueryVariablesAdapter
import java.io.IOException

data class ChallengeEndorsementQuery(
    val endorsementId: String
) : Query<ChallengeEndorsementQuery.ChallengeEndorsementData> {
    data class ChallengeEndorsementData(val challengeEndorsement: ChallengeEndorsement) : Query.Data {
        override fun toString() = "Data(challengeEndorsement=$challengeEndorsement)"
    }

    /**
     * Both the images list and each element in it may be null, so code reading the result has to
     * check at both levels before using an Image.
     */
    data class CampaignBase(
        val images: List<Image?>?
    )

    /**
     * Either field may be absent, and imageTypeId is kept as a plain Int with no meaning given to
     * its values in this class.
     */
    data class Image(
        val imageTypeId: Int?,
        val uri: String?
    )

    data class ChallengeEndorsement(
        val campaignBase: CampaignBase?
    )

    // Writes the operation variables
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * ChallengeEndorsementQueryVariablesAdapter writes the variables from this instance; it must supply the
         * non-null ID variable $endorsementId that getQuery declares.
         */
        ChallengeEndorsementQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<ChallengeEndorsementData> = ChallengeEndorsementQueryDataAdapter.obj()

    // Operation name
    override fun name(): String = "challengeEndorsement"

    override fun rootField(): CompiledField = rootDataField("Query")

    // Operation document
    override fun document(): String = getQuery()

    override fun id() = "5d86b6decb498e36d56bebd4651d818a2c1b2ffcb3e25a895c80c0001f5fcd9d"

    companion object {
        fun getQuery(): String {
            // The backslash before each dollar sign stops Kotlin string templates from expanding
            // it, so the GraphQL variable name reaches the server literally.
            return "query challengeEndorsement(\$endorsementId: ID!) { challengeEndorsement(endorsementId: \$endorsementId) { campaignBase { images { imageTypeId uri } } } }"
        }
    }
}
