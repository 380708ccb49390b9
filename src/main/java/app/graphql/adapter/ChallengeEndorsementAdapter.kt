package app.graphql.adapter

import app.apollo.ChallengeEndorsementQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object ChallengeEndorsementAdapter : ResponseAdapter<ChallengeEndorsementQuery.ChallengeEndorsementData> {
    val responseNames = listOf(
        "challengeEndorsement"
    )
    /**
     * Outermost adapter of the ChallengeEndorsementData -> ChallengeEndorsement chain.
     * challengeEndorsement is required: Adapters.obj is used without nullable, and the !! on
     * return throws if the key never appeared.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.ChallengeEndorsementData {
        var challengeEndorsement: ChallengeEndorsementQuery.ChallengeEndorsement? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> challengeEndorsement = Adapters.obj { CampaignBaseAdapter }
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.ChallengeEndorsementData(challengeEndorsement =
                        challengeEndorsement!!)
            }
        }
    }

    /**
     * Writes the single key through CampaignBaseAdapter, matching fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ChallengeEndorsementQuery.ChallengeEndorsementData) {
        writer.name("challengeEndorsement")
        Adapters.obj { CampaignBaseAdapter }.toJson(writer, customScalarAdapters,
            value.challengeEndorsement)
    }
}
