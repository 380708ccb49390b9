/*
 * Reads and writes the top-level data of the agree-term mutation, whose one field, agreeAquosTerm,
 * is a nested object handed to AgreeAquosTermMutationAgreeAquosTermAdapter. Wrapping that adapter
 * with obj(false) opens and closes the JSON object around the nested adapter's field loop, so
 * neither side handles braces itself.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.AgreeAquosTermMutation

object AgreeAquosTermMutationDataAdapter : Adapter<AgreeAquosTermMutation.Data2> {
    val fieldNames = listOf(
            "agreeAquosTerm"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreeAquosTermMutation.Data2 {
        var agreeAquosTerm: AgreeAquosTermMutation.AgreeAquosTerm? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // AgreeAquosTermMutationAgreeAquosTermAdapter reads the nested object, which itself requires succeeded.
                0 -> agreeAquosTerm = AgreeAquosTermMutationAgreeAquosTermAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without agreeAquosTerm leaves the local null, and the !! throws
        // NullPointerException.
        return AgreeAquosTermMutation.Data2(agreeAquosTerm!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgreeAquosTermMutation.Data2) {
        writer.name("agreeAquosTerm")
        AgreeAquosTermMutationAgreeAquosTermAdapter.obj(false).toJson(writer, customScalarAdapters, value.agreeAquosTerm)
    }
}
