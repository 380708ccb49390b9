/*
 * Converts the destroy-user-aquos mutation result, one required boolean named succeeded, between a
 * JSON object and DestroyUserAquosMutation.DestroyUserAquos.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.DestroyUserAquosMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters

object DestroyUserAquosMutationDestroyUserAquosAdapter : Adapter<DestroyUserAquosMutation.DestroyUserAquos> {
    /**
     * A name's position here is the index selectName returns, so this list must stay in step with
     * the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "succeeded"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DestroyUserAquosMutation.DestroyUserAquos {
        var succeeded: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object never contains succeeded, the variable is still null and !! throws a
        // NullPointerException instead of returning a result.
        return DestroyUserAquosMutation.DestroyUserAquos(succeeded!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyUserAquosMutation.DestroyUserAquos) {
        writer.name("succeeded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
    }
}
