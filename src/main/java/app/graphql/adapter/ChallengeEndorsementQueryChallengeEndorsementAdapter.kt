/*
 * Maps the challengeEndorsement object, which holds a single optional campaignBase, between JSON
 * and ChallengeEndorsementQuery.ChallengeEndorsement, passing the nested object to
 * ChallengeEndorsementQueryCampaignBaseAdapter in both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChallengeEndorsementQuery

/**
 * Middle step of ChallengeEndorsementData -> ChallengeEndorsement -> CampaignBase -> images.
 * ChallengeEndorsementQueryDataAdapter calls it.
 */
object ChallengeEndorsementQueryChallengeEndorsementAdapter : Adapter<ChallengeEndorsementQuery.ChallengeEndorsement> {
    val responseNames = listOf(
        "campaignBase"
    )
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.ChallengeEndorsement {
        // Starts null, so a response that omits campaignBase or sends it as null yields an
        // endorsement with campaignBase null instead of failing; no !! is applied at return.
        var campaignBase: ChallengeEndorsementQuery.CampaignBase? = null
        while (true) {
            // selectName skips keys other than campaignBase. The else branch runs once the object
            // has no more keys, and the caller's obj() wrapper then consumes the closing brace.
            when (reader.selectName(responseNames)) {
                0 -> campaignBase = ChallengeEndorsementQueryCampaignBaseAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.ChallengeEndorsement(campaignBase = campaignBase)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ChallengeEndorsementQuery.ChallengeEndorsement) {
        writer.name("campaignBase")
        ChallengeEndorsementQueryCampaignBaseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.campaignBase)
    }
}
