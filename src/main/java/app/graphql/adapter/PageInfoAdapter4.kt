package app.graphql.adapter

import app.apollo.PointLogsQuery

object PageInfoAdapter4 : S.b_2<PointLogsQuery.PageInfo2> {
    val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
    /**
     * endCursor may be null. hasNextPage is required, and a missing value throws
     * NullPointerException at the !!.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): PointLogsQuery.PageInfo2 {
        var endCursor: String? = null
        var hasNextPage: Boolean? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> endCursor = S.d_2.i.b(reader, customScalarAdapters)
                1 -> hasNextPage = S.d_2.f.b(reader, customScalarAdapters)
                else -> break
            }
        }
        return PointLogsQuery.PageInfo2(
                endCursor = endCursor, 
                hasNextPage = hasNextPage!!
        )
    }

    /**
     * Both names are always written, even when endCursor is null.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PointLogsQuery.PageInfo2) {
        writer.I0("endCursor")
        S.d_2.i.a(writer, customScalarAdapters, value.endCursor)
        writer.I0("hasNextPage")
        S.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
    }
}
