package app.graphql.adapter

import app.apollo.ChallengeEndorsementQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * Middle step of ChallengeEndorsementData -> ChallengeEndorsement -> CampaignBase -> images.
 * ChallengeEndorsementAdapter calls it.
 */
object CampaignBaseAdapter : ResponseAdapter<ChallengeEndorsementQuery.ChallengeEndorsement> {
    val responseNames = listOf(
        "campaignBase"
    )
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.ChallengeEndorsement {
        var campaignBase: ChallengeEndorsementQuery.CampaignBase? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // campaignBase is optional here, unlike challengeEndorsement one level up. A
                // missing key returns an endorsement whose campaignBase is null.
                0 -> campaignBase = Adapters.nullable(Adapters.obj { ImagesAdapter })
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.ChallengeEndorsement(campaignBase = campaignBase)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ChallengeEndorsementQuery.ChallengeEndorsement) {
        writer.name("campaignBase")
        Adapters.nullable(Adapters.obj { ImagesAdapter }).toJson(writer, customScalarAdapters, value.campaignBase)
    }
}
