/*
 * Converts the ProfileLog of a node between JSON and ListSummaryImagesQuery.ProfileLog: three
 * integer fields, each of which may be null. ListSummaryImagesQueryNodeAdapter calls this adapter
 * inside obj().nullable(), so a null profileLog never reaches this code.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryImagesQuery

object ListSummaryImagesQueryProfileLogAdapter : Adapter<ListSummaryImagesQuery.ProfileLog> {
    val RESPONSE_NAMES = listOf("address1Id", "generation", "sexId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryImagesQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // All three fields use NullableIntAdapter and no !! follows, so a missing key and
                // a JSON null both end as null. For example, {"generation": 30} gives address1Id
                // null, generation 30 and sexId null.
                0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ListSummaryImagesQuery.ProfileLog(
            address1Id = address1Id,
            generation = generation,
            sexId = sexId
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryImagesQuery.ProfileLog) {
        // toJson writes all three keys even when their values are null.
        writer.name("address1Id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
