/*
 * Writes the variables of ChallengeEndorsementQuery, a single required endorsementId string, into
 * request JSON. It works in one direction only, because fromJson always throws.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ChallengeEndorsementQuery

object ChallengeEndorsementQueryVariablesAdapter : Adapter<ChallengeEndorsementQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChallengeEndorsementQuery {
        // Variables are only ever written, so any attempt to parse them from a response fails
        // here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChallengeEndorsementQuery) {
        writer.name("endorsementId")
        StringAdapter.toJson(writer, customScalarAdapters, value.endorsementId)
    }
}
