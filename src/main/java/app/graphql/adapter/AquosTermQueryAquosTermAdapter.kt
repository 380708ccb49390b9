/*
 * Maps the term query's aquosTerm object, with its one required string field content, to
 * AquosTermQuery.AquosTerm and back. fromJson loops over recognised field names and then builds
 * the value; toJson writes content under the same name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.AquosTermQuery

object AquosTermQueryAquosTermAdapter : Adapter<AquosTermQuery.AquosTerm> {
    val fieldNames = listOf(
            "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AquosTermQuery.AquosTerm {
        var content: String? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If content is missing, the local stays null and the !! throws NullPointerException
        // instead of building a value.
        return AquosTermQuery.AquosTerm(content!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AquosTermQuery.AquosTerm) {
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
    }
}
