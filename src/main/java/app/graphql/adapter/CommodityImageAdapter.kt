package app.graphql.adapter

import app.apollo.ListReviewRankingsQuery

/** Reads and writes the optional `url` field of [ListReviewRankingsQuery.Image]. */
internal object CommodityImageAdapter : S.b_2<ListReviewRankingsQuery.Image> {
    /**
     * Index 0 maps to url in b.
     */
    private val RESPONSE_NAMES = listOf("url")

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListReviewRankingsQuery.Image {
        var url: String? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> url = S.d_2.i.b(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing url stays null, and nothing here throws.
        return ListReviewRankingsQuery.Image(
            url = url,
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListReviewRankingsQuery.Image) {
        writer.I0("url")
        // The name is written even when url is null.
        S.d_2.i.a(writer, customScalarAdapters, value.url)
    }
}
