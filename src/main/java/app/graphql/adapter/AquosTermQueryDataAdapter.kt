/*
 * Converts the top-level response object, which has one aquosTerm key, to and from
 * AquosTermQuery.AquosTermData, handing the inner object to AquosTermQueryAquosTermAdapter in both
 * directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.AquosTermQuery

object AquosTermQueryDataAdapter : Adapter<AquosTermQuery.AquosTermData> {
    val responseNames = listOf(
        "aquosTerm"
    )
    /**
     * aquosTerm is required. If the key never appears, the !! on return throws instead of building
     * a partial object. The nested object is parsed by AquosTermQueryAquosTermAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AquosTermQuery.AquosTermData {
        var aquosTerm: AquosTermQuery.AquosTerm? = null
        while (true) {
            // selectName skips keys that are not in responseNames and returns -1 once the object
            // has no more keys, which lands in else and ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> aquosTerm = AquosTermQueryAquosTermAdapter.obj().fromJson(reader, customScalarAdapters)
                else ->  return AquosTermQuery.AquosTermData(aquosTerm = aquosTerm!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AquosTermQuery.AquosTermData) {
        // Writes only the key and its value; the enclosing braces come from the obj() wrapper that
        // calls this adapter.
        writer.name("aquosTerm")
        AquosTermQueryAquosTermAdapter.obj().toJson(writer, customScalarAdapters, value.aquosTerm)
    }
}
