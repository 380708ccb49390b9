/*
 * Converts the object returned by the agree-term mutation between JSON and
 * AgreeAquosTermMutation.AgreeAquosTerm, which holds a single required boolean. fromJson fills a
 * local from the reader and builds the value at the end; toJson writes the same field back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.AgreeAquosTermMutation

object AgreeAquosTermMutationAgreeAquosTermAdapter : Adapter<AgreeAquosTermMutation.AgreeAquosTerm> {
    val fieldNames = listOf(
            "succeeded"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreeAquosTermMutation.AgreeAquosTerm {
        var succeeded: Boolean? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> succeeded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // succeeded is required: if the reader never returned its index, the local stays null and
        // the !! throws NullPointerException.
        return AgreeAquosTermMutation.AgreeAquosTerm(succeeded!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgreeAquosTermMutation.AgreeAquosTerm) {
        writer.name("succeeded")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.succeeded)
    }
}
