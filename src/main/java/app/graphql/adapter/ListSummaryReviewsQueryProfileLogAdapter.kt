package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.apollo.ListSummaryReviewsQuery

object ListSummaryReviewsQueryProfileLogAdapter : Adapter<ListSummaryReviewsQuery.ProfileLog> {
    /**
     * The branch numbers in fromJson follow the positions in this list, so any reordering or insertion
     * here must be mirrored in the when branches.
     */
    val fieldNames = listOf(
            "address1Id",
            "generation",
            "sexId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSummaryReviewsQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null

        // Read fields until the reader reports an unknown name or the end of the object
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> address1Id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> generation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> sexId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fields missing from the input stay null; none of the three is required, so an empty
        // object still builds a ProfileLog.
        return ListSummaryReviewsQuery.ProfileLog(address1Id, generation, sexId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListSummaryReviewsQuery.ProfileLog) {
        writer.name("address1Id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.address1Id)

        writer.name("generation")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.generation)

        writer.name("sexId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.sexId)
    }
}
