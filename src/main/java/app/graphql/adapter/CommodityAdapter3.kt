package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

/** Reads and writes a ranked commodity ([ListReviewRankingsQuery.Node]); only `rank` is required. */
internal object CommodityAdapter3 : S.b_2<ListReviewRankingsQuery.Node> {
    /**
     * Branch numbers in b are positions in this list, for example rank is 3 and image is 5.
     * Inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("commodityId", "commodityName", "makerName", "rank", "averageScore", "image")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery.Node {
        var commodityId: Int? = null
        var commodityName: String? = null
        var makerName: String? = null
        var rank: Int? = null
        var averageScore: Double? = null
        var image: ListReviewRankingsQuery.Image? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> commodityId = S.d_2.k.b(reader, customScalarAdapters)
                1 -> commodityName = S.d_2.i.b(reader, customScalarAdapters)
                2 -> makerName = S.d_2.i.b(reader, customScalarAdapters)
                // rank is read with S.d_2.b, not S.d_2.k like the other Int fields, and a must use
                // the same adapter.
                3 -> rank = S.d_2.b.b(reader, customScalarAdapters)
                4 -> averageScore = S.d_2.j.b(reader, customScalarAdapters)
                5 -> image = S.d_2.b(S.d_2.d(CommodityImageAdapter, false)).b(reader, customScalarAdapters)
                else -> break
            }
        }
        // rank is the only field checked here. If it never arrived, `!!` throws
        // NullPointerException, while the other five fields may be null.
        return ListReviewRankingsQuery.Node(
            commodityId = commodityId,
            commodityName = commodityName,
            makerName = makerName,
            rank = rank!!,
            averageScore = averageScore,
            image = image,
        )
    }

    /**
     * Fields are written in the same order as the list, each name before its value.
     */
    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery.Node) {
        writer.I0("commodityId")
        S.d_2.k.a(writer, customScalarAdapters, value.commodityId)

        writer.I0("commodityName")
        S.d_2.i.a(writer, customScalarAdapters, value.commodityName)

        writer.I0("makerName")
        S.d_2.i.a(writer, customScalarAdapters, value.makerName)

        writer.I0("rank")
        S.d_2.b.a(writer, customScalarAdapters, value.rank)

        writer.I0("averageScore")
        S.d_2.j.a(writer, customScalarAdapters, value.averageScore)

        writer.I0("image")
        S.d_2.b(S.d_2.d(CommodityImageAdapter, false)).a(writer, customScalarAdapters, value.image)
    }
}
