/*
 * Turns the root data object of the challenge-endorsement response into
 * ChallengeEndorsementQuery.ChallengeEndorsementData and back. It starts the chain that goes down
 * through ChallengeEndorsementQueryChallengeEndorsementAdapter and
 * ChallengeEndorsementQueryCampaignBaseAdapter to the image list. Reading loops over keys until
 * the object ends, and writing emits the one key in the same shape.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChallengeEndorsementQuery

object ChallengeEndorsementQueryDataAdapter : Adapter<ChallengeEndorsementQuery.ChallengeEndorsementData> {
    val responseNames = listOf(
        "challengeEndorsement"
    )
    /**
     * Outermost adapter of the ChallengeEndorsementData -> ChallengeEndorsement chain.
     * challengeEndorsement is required: obj is used without nullable, and the !! on
     * return throws if the key never appeared.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery.ChallengeEndorsementData {
        // Nullable only while parsing: the data class field is non-null, so a value must be set
        // before the loop ends.
        var challengeEndorsement: ChallengeEndorsementQuery.ChallengeEndorsement? = null
        while (true) {
            // A duplicate challengeEndorsement key replaces the earlier parsed value, and unknown
            // keys are skipped without being stored.
            when (reader.selectName(responseNames)) {
                0 -> challengeEndorsement = ChallengeEndorsementQueryChallengeEndorsementAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else ->  return ChallengeEndorsementQuery.ChallengeEndorsementData(challengeEndorsement =
                        challengeEndorsement!!)
            }
        }
    }

    /**
     * Writes the single key through ChallengeEndorsementQueryChallengeEndorsementAdapter, matching fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ChallengeEndorsementQuery.ChallengeEndorsementData) {
        writer.name("challengeEndorsement")
        ChallengeEndorsementQueryChallengeEndorsementAdapter.obj().toJson(writer, customScalarAdapters,
            value.challengeEndorsement)
    }
}
