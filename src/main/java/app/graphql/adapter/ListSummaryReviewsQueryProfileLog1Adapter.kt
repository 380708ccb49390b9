/*
 * Reads and writes ProfileLog1 as three nullable integers, matching JSON names by their index in
 * fieldNames.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery.ProfileLog1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import java.io.IOException

/**
 * Same shape as ListImagePackageQueryProfileLogAdapter, but it builds ListSummaryReviewsQuery.ProfileLog1, a distinct
 * type.
 */
internal object ListSummaryReviewsQueryProfileLog1Adapter : Adapter<ProfileLog1> {
    /**
     * Positions 0, 1 and 2 here are the cases in fromJson, so renaming or reordering an entry
     * requires the same change there.
     */
    val fieldNames = listOf(
            "address1Id",
            "generation",
            "sexId"
    )

    /**
     * All three values may be missing or null, so this method has no !! check; a missing field
     * stays null, and a repeated one keeps its last value.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileLog1 {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null

        // The loop ends as soon as selectName returns something other than 0, 1 or 2.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ProfileLog1(address1Id, generation, sexId)
    }

    /**
     * Writes all three names on every call, giving JSON null for a null value, inside an object
     * the caller has opened.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileLog1) {
        writer.name("address1Id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)
        writer.name("generation")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)
        writer.name("sexId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
