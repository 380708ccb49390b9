package app.graphql.adapter

import app.apollo.ListImageUseQuery
import app.loaders.Adapters
import app.loaders.CustomScalarAdapters
import app.loaders.ResponseAdapter
import json.JsonReader
import json.JsonWriter

/**
 * All three fields are nullable ints, so an empty object yields a ProfileLog with every field
 * null. Nothing here fails on a missing key.
 */
object ProfileLogAdapter : ResponseAdapter<ListImageUseQuery.ProfileLog> {
    val responseNames = listOf(
        "address1Id",
        "generation",
        "sexId"
    )
    /**
     * The ids are kept as the raw ints from the response, with no mapping to names in this
     * adapter. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> address1Id = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else ->  return ListImageUseQuery.ProfileLog(address1Id = address1Id, generation = generation,
                    sexId = sexId)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ListImageUseQuery.ProfileLog) {
        writer.name("address1Id")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
