package app.graphql.adapter

import app.apollo.ListSummaryImagesQuery
import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object ProfileAttributesAdapter : Adapter<ListSummaryImagesQuery.ProfileLog> {
    val RESPONSE_NAMES = listOf("address1Id", "generation", "sexId")

    /**
     * All three values are optional integers. No range check is done, so any Int the server sends
     * is kept as is.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> address1Id = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An empty object gives a ProfileLog of three nulls and never throws.
        return ListSummaryImagesQuery.ProfileLog(
            address1Id = address1Id,
            generation = generation,
            sexId = sexId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.ProfileLog) {
        // Names are written in the same order as RESPONSE_NAMES.
        writer.name("address1Id")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
