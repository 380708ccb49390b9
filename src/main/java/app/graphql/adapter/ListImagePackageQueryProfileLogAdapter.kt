/*
 * Reads and writes the profileLog object of the image-package query as three nullable integers,
 * matching each JSON name to a field by its index in fieldNames.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListImagePackageQuery.ProfileLog
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import java.io.IOException

internal object ListImagePackageQueryProfileLogAdapter : Adapter<ProfileLog> {
    val fieldNames = listOf(
            "address1Id",
            "generation",
            "sexId"
    )

    /**
     * No field is required, so a missing or JSON-null entry leaves its value null; for example, an
     * empty object gives ProfileLog(null, null, null) rather than an exception.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ProfileLog(address1Id, generation, sexId)
    }

    /**
     * Writes all three names every time, with JSON null for any null value, inside an object the
     * caller has opened.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileLog) {
        writer.name("address1Id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
