/*
 * Maps the profileLog object, which has three optional integer fields, between JSON and
 * ListImageUseQuery.ProfileLog; ListImageUseQueryNodeAdapter calls it through obj().nullable(). No
 * field is required, so a missing key never makes parsing fail. An object with none of the keys
 * yields a ProfileLog whose three fields are all null.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImageUseQuery

object ListImageUseQueryProfileLogAdapter : Adapter<ListImageUseQuery.ProfileLog> {
    val responseNames = listOf(
        "address1Id",
        "generation",
        "sexId"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListImageUseQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // NullableIntAdapter accepts a JSON null here and stores null, the same result as
                // leaving the key out; toJson writes null back as JSON null rather than omitting
                // the key.
                0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else ->  return ListImageUseQuery.ProfileLog(address1Id = address1Id, generation = generation,
                    sexId = sexId)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ListImageUseQuery.ProfileLog) {
        writer.name("address1Id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
