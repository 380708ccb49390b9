/*
 * Reads and writes the data root of ZenviRioTutorialWatchedMutation, which holds the single field
 * zenviRioTutorialWatched. Parsing loops over matched names, stores the nested object when index 0
 * comes up, and stops on any other result; the nested object's braces come from obj(). Writing
 * emits the one name followed by the nested object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ZenviRioTutorialWatchedMutation

object ZenviRioTutorialWatchedMutationDataAdapter : Adapter<ZenviRioTutorialWatchedMutation.Data2> {
  /**
   * Index 0 is the only branch in fromJson, so any name added here needs a matching branch, or
   * reaching it ends the loop.
   */
  val RESPONSE_NAMES = listOf("zenviRioTutorialWatched")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenviRioTutorialWatchedMutation.Data2 {
    var zenviRioTutorialWatched: ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested value is read through ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter; it must arrive, or the !! below
        // throws NullPointerException.
        0 -> zenviRioTutorialWatched = ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZenviRioTutorialWatchedMutation.Data2(
      zenviRioTutorialWatched = zenviRioTutorialWatched!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenviRioTutorialWatchedMutation.Data2) {
    writer.name("zenviRioTutorialWatched")
    // Written through the same ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter wrapping used for reading.
    ZenviRioTutorialWatchedMutationZenviRioTutorialWatchedAdapter.obj().toJson(writer, customScalarAdapters, value.zenviRioTutorialWatched)
  }
}
