/*
 * Writes the single Double variable, value, of ZenviRioValueSyncMutation; reading variables back
 * is not supported.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioValueSyncMutation

object ZenviRioValueSyncMutationVariablesAdapter : Adapter<ZenviRioValueSyncMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioValueSyncMutation {
      // fromJson always throws IllegalStateException, so this adapter serves only to serialize
      // variables.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioValueSyncMutation) {
        writer.name("value")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
