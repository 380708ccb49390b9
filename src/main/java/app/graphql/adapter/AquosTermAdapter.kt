package app.graphql.adapter

import app.apollo.AquosTermQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

object AquosTermAdapter : ResponseAdapter<AquosTermQuery.AquosTermData> {
    val responseNames = listOf(
        "aquosTerm"
    )
    /**
     * aquosTerm is required. If the key never appears, the !! on return throws instead of building
     * a partial object. The nested object is parsed by ContentAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AquosTermQuery.AquosTermData {
        var aquosTerm: AquosTermQuery.AquosTerm? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> aquosTerm = Adapters.obj { ContentAdapter }.fromJson(reader, customScalarAdapters)
                else ->  return AquosTermQuery.AquosTermData(aquosTerm = aquosTerm!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AquosTermQuery.AquosTermData) {
        writer.name("aquosTerm")
        Adapters.obj { ContentAdapter }.toJson(writer, customScalarAdapters, value.aquosTerm)
    }
}
