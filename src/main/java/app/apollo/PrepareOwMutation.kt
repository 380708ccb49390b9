/*
 * Defines prepareOw, a GraphQL mutation with no variables, for the Apollo Kotlin runtime. The
 * client sends the fixed document(), name() and id(), writes no variables, and reads the reply
 * through the data adapter into Data2, which holds one PrepareOw record.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.PrepareOwMutationDataAdapter

class PrepareOwMutation : Mutation<PrepareOwMutation.Data2> {

    override fun id(): String = "6c8924d9ba5b44b19cc3175d27e68e89764f3010f03d142a50ab3eb835ea1711"

    override fun document(): String = PrepareOwMutation.document()

    override fun name(): String = "prepareOw"

    override fun rootField(): CompiledField = rootDataField("Mutation")

    override fun adapter(): Adapter<Data2> = PrepareOwMutationDataAdapter.obj()

    /**
     * There are no variables, so nothing is written to the request's variables object.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    /**
     * With no state, any two instances are equal and hashCode matches by class.
     */
    override fun equals(other: Any?): Boolean = other != null &&
            other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        fun document() = "mutation prepareOw { prepareOw { spram1 suid isAppEnabled isInReview } }"
    }

    data class Data2(
        val prepareOw: PrepareOw,
    ) : Mutation.Data

    /**
     * All four fields are declared non-null, so a usable response must carry each of them.
     */
    data class PrepareOw(
        val spram1: String,
        val suid: String,
        val isAppEnabled: Boolean,
        val isInReview: Boolean,
    )
}
