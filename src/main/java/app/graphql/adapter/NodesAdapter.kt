package app.graphql.adapter

import app.apollo.ListSummaryReviewsQuery

object NodesAdapter : S.b_2<ListSummaryReviewsQuery.Reviews> {
    val fieldNames = listOf(
            "nodes"
    )

    override fun b(reader: W.f, customScalarAdapters: S.q_2): ListSummaryReviewsQuery.Reviews {
        var nodes: List<ListSummaryReviewsQuery.ReviewInfo?>? = null

        while (true) {
            when (reader.b1(fieldNames)) {
                // Each node is read by ReviewInfoAdapter; the writer in a must wrap it in the same
                // chain.
                0 -> nodes = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.c(ReviewInfoAdapter, false)))).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing nodes gives Reviews with null nodes, not an empty list.
        return ListSummaryReviewsQuery.Reviews(nodes)
    }

    override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ListSummaryReviewsQuery.Reviews) {
        writer.I0("nodes")
        S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.c(ReviewInfoAdapter, false)))).a(writer, customScalarAdapters, value.nodes)
    }
}
