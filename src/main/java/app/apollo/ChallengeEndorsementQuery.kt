package app.apollo

import app.graphql.adapter.ChallengeEndorsementAdapter
import app.graphql.adapter.EndorsementInputAdapter
import java.io.IOException

/**
 * Equality and hashing come from endorsementId, so queries for different endorsements never
 * compare equal.
 */
data class ChallengeEndorsementQuery(
    val endorsementId: String
) : S.I_2<ChallengeEndorsementQuery.ChallengeEndorsementData> {
    data class ChallengeEndorsementData(val challengeEndorsement: ChallengeEndorsement) : S.D_2.a_2 {
        override fun toString() = "Data(challengeEndorsement=$challengeEndorsement)"
    }

    /**
     * The images list and each entry in it may be null.
     */
    data class CampaignBase(
        val images: List<Image?>?
    )

    data class Image(
        val imageTypeId: Int?,
        val uri: String?
    )

    data class ChallengeEndorsement(
        val campaignBase: CampaignBase?
    )

    // Writes the operation variables
    @Throws(IOException::class)
    override fun a(writer: W.g, customScalarAdapters: S.q_2) {
        /**
         * EndorsementInputAdapter writes the variables from this instance; it must supply the
         * non-null ID variable $endorsementId that getQuery declares.
         */
        EndorsementInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun b(): S.b_2<ChallengeEndorsementData> = S.d_2.d(ChallengeEndorsementAdapter)

    // Operation name
    override fun c(): String = "challengeEndorsement"

    // Operation document
    override fun d(): String = getQuery()

    override fun id() = "5d86b6decb498e36d56bebd4651d818a2c1b2ffcb3e25a895c80c0001f5fcd9d"

    companion object {
        fun getQuery(): String {
            return "query challengeEndorsement(\$endorsementId: ID!) { challengeEndorsement(endorsementId: \$endorsementId) { campaignBase { images { imageTypeId uri } } } }"
        }
    }
}
