/*
 * Maps the zenviRioTutorialWatched result of ZenviRioTutorialWatchedMutation, a single required
 * Boolean succeeded, to and from its Kotlin type.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioTutorialWatchedMutation

object ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter : Adapter<ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched> {
    /**
     * succeeded sits at index 0, the only index the when in fromJson handles.
     */
    @JvmField
    val RESPONSE_NAMES = listOf("succeeded" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched {
        var succeeded: Boolean? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // BooleanAdapter reads a non-null boolean, and the value is held until the loop
                // ends.
                0 -> succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A missing succeeded key makes the !! throw NullPointerException, so the result never
        // defaults to false.
        return ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched(
            succeeded = succeeded!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched) {
        writer.name("succeeded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
    }
}
