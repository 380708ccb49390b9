package app.graphql.adapter

import app.apollo.ListImageUseQuery

object NodeListAdapter3 : S.b_2<ListImageUseQuery.ReviewWithImagesInUse> {
    val RESPONSE_NAMES = listOf("nodes")
    /**
     * The list itself and each of its elements may be null, matching List<Review?>?. A missing
     * field leaves nodes null.
     */
    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListImageUseQuery.ReviewWithImagesInUse {
        var nodes: List<ListImageUseQuery.Review?>? = null
        while(true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> nodes = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.c(ReviewAdapter4, false)))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListImageUseQuery.ReviewWithImagesInUse(
                nodes = nodes
        )
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListImageUseQuery.ReviewWithImagesInUse) {
        writer.I0("nodes")
        S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.c(ReviewAdapter4, false)))).a(writer, customScalarAdapters, value.nodes)
    }
}
