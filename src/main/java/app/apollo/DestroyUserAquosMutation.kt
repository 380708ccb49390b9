/*
 * Describes a GraphQL mutation with no variables that calls destroyUserAquos and reads back a
 * succeeded flag through DestroyUserAquosMutationDataAdapter. Because the class carries no state,
 * serializeVariables writes nothing and all instances compare equal.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.DestroyUserAquosMutationDataAdapter

class DestroyUserAquosMutation() : Mutation<DestroyUserAquosMutation.DestroyUserAquosData> {
    data class DestroyUserAquosData(val destroyUserAquos: DestroyUserAquos) : Mutation.Data {
        override fun toString() = "Data(destroyUserAquos=$destroyUserAquos)"
    }

    /**
     * Only the success flag comes back, since getQuery selects no other field of destroyUserAquos.
     */
    data class DestroyUserAquos(val succeeded: Boolean)

    // Writes the operation variables; this mutation has none
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    // Adapter that reads the response data
    override fun adapter(): Adapter<DestroyUserAquosData> = DestroyUserAquosMutationDataAdapter.obj()

    // Operation name
    override fun name(): String = "destroyUserAquos"

    override fun rootField(): CompiledField = rootDataField("Mutation")

    // Operation document
    override fun document(): String = getQuery()

    /**
     * Class-only equality means any two DestroyUserAquosMutation objects are equal and hash alike,
     * which is consistent because none of them holds data.
     */
    override fun equals(other: Any?) = other != null && this::class == other::class

    override fun hashCode() = this::class.hashCode()

    override fun id() = "e541f68929759aec71524f95425628fa118f8cc5436d8866be084b4f6bba3c76"

    companion object {
        fun getQuery(): String {
            return "mutation destroyUserAquos { destroyUserAquos { succeeded } }"
        }
    }
}
