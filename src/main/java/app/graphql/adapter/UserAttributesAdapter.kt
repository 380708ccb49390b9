package app.graphql.adapter

import app.apollo.ListSummaryReviewsQuery

object UserAttributesAdapter : S.b_2<ListSummaryReviewsQuery.ProfileLog> {
    /**
     * The branch numbers in b follow the positions in this list, so any reordering or insertion
     * here must be mirrored in the when branches.
     */
    val fieldNames = listOf(
            "address1Id",
            "generation",
            "sexId"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListSummaryReviewsQuery.ProfileLog {
        var address1Id: Int? = null
        var generation: Int? = null
        var sexId: Int? = null

        // Read fields until the reader reports an unknown name or the end of the object
        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> address1Id = S.d_2.k.b(reader, customScalarAdapters)
                1 -> generation = S.d_2.k.b(reader, customScalarAdapters)
                2 -> sexId = S.d_2.k.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fields missing from the input stay null; none of the three is required, so an empty
        // object still builds a ProfileLog.
        return ListSummaryReviewsQuery.ProfileLog(address1Id, generation, sexId)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListSummaryReviewsQuery.ProfileLog) {
        writer.I0("address1Id")
        S.d_2.k.a(writer, customScalarAdapters, value.address1Id)

        writer.I0("generation")
        S.d_2.k.a(writer, customScalarAdapters, value.generation)

        writer.I0("sexId")
        S.d_2.k.a(writer, customScalarAdapters, value.sexId)
    }
}
