package app.graphql.adapter

import app.apollo.PointLogsQuery

object CheckResultAdapter : S.b_2<PointLogsQuery.ItemDetail> {
    /**
     * Indices 0 to 4 in b follow this order; changing the list means renumbering the branches.
     */
    val fieldNames = listOf(
            "reason",
            "claim",
            "rejudgeDone",
            "checkResultId",
            "receiptImages"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.ItemDetail {
        var reason: String? = null
        var claim: String? = null
        var rejudgeDone: Boolean? = null
        var checkResultId: String? = null
        var receiptImages: List<String?>? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                0 -> reason = S.d_2.i.b(reader, customScalarAdapters)
                1 -> claim = S.d_2.i.b(reader, customScalarAdapters)
                2 -> rejudgeDone = S.d_2.l.b(reader, customScalarAdapters)
                3 -> checkResultId = S.d_2.i.b(reader, customScalarAdapters)
                // The same composed adapter chain is used in a, so reading and writing
                // receiptImages must change together.
                4 -> receiptImages = S.d_2.b(S.d_2.a(S.d_2.a)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is optional here, so an object with none of them yields an ItemDetail of all
        // nulls.
        return PointLogsQuery.ItemDetail(reason, claim, rejudgeDone, checkResultId, receiptImages)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.ItemDetail) {
        writer.I0("reason")
        S.d_2.i.a(writer, customScalarAdapters, value.reason)

        writer.I0("claim")
        S.d_2.i.a(writer, customScalarAdapters, value.claim)

        writer.I0("rejudgeDone")
        S.d_2.l.a(writer, customScalarAdapters, value.rejudgeDone)

        writer.I0("checkResultId")
        S.d_2.i.a(writer, customScalarAdapters, value.checkResultId)

        writer.I0("receiptImages")
        S.d_2.b(S.d_2.a(S.d_2.a)).a(writer, customScalarAdapters, value.receiptImages)
    }
}
