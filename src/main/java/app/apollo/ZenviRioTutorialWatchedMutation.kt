/*
 * Sends a GraphQL mutation with no variables and reads back a single succeeded flag. The Apollo
 * runtime sends document() and parses the reply through adapter() into Data2 around one
 * ZenviRioTutorialWatched. Nothing is passed in, so every call to the server is identical apart
 * from when it is made.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ZenviRioTutorialWatchedMutationDataAdapter

/**
 * Holds no state, so any two instances are equal and hash alike. The string from name() matches the
 * operation name in document().
 */
class ZenviRioTutorialWatchedMutation : Mutation<ZenviRioTutorialWatchedMutation.Data2> {
    override fun id(): String =
        "7260aa682232a873ba95a01a1c66cd459d9ba105b13e983bcd4cede7b5b2ff45"

    override fun name(): String =
        "zenviRioTutorialWatched"

    /**
     * The root is built from the Mutation type rather than Query, because document() starts with
     * the mutation keyword.
     */
    override fun rootField(): CompiledField = rootDataField("Mutation")

    override fun document(): String = ZenviRioTutorialWatchedMutation.document()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation takes no variables.
    }

    override fun adapter(): Adapter<Data2> = ZenviRioTutorialWatchedMutationDataAdapter.obj(false)

    override fun equals(other: Any?): Boolean = other != null && other::class.java == ZenviRioTutorialWatchedMutation::class.java

    override fun hashCode(): Int = this::class.hashCode()

    data class Data2(
        val zenviRioTutorialWatched: ZenviRioTutorialWatched,
    ) : Mutation.Data

    /**
     * succeeded is non-null, so a reply without it cannot fill this record.
     */
    data class ZenviRioTutorialWatched(
        val succeeded: Boolean,
    )

    companion object {
        fun document(): String =
            "mutation zenviRioTutorialWatched { zenviRioTutorialWatched { succeeded } }"
    }
}
