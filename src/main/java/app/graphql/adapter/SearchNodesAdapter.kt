package app.graphql.adapter

import S.b_2
import S.d_2
import S.q_2
import W.f
import W.g
import app.apollo.ListSummaryImagesQuery

/**
 * Maps ReviewWithImages.nodes, passing each entry through ReviewAdapter2. With no nodes field, the
 * result keeps nodes as null.
 */
object SearchNodesAdapter : b_2<ListSummaryImagesQuery.ReviewWithImages> {
    override fun b(reader: f, customScalarAdapters: q_2): ListSummaryImagesQuery.ReviewWithImages {
        var _nodes: List<ListSummaryImagesQuery.Node1?>? = null
        while (true) {
            when (reader.b1(RESPONSE_NAMES)) {
                0 -> _nodes = d_2.b(d_2.a(d_2.b(d_2.d(ReviewAdapter2, false, 1, null)))).b(reader, customScalarAdapters)
                else -> break
            }
        }
        return ListSummaryImagesQuery.ReviewWithImages(
                nodes = _nodes
        )
    }

    override fun a(writer: g, customScalarAdapters: q_2, value: ListSummaryImagesQuery.ReviewWithImages) {
        writer.I0("nodes")
        d_2.b(d_2.a(d_2.b(d_2.d(ReviewAdapter2, false, 1, null)))).a(writer, customScalarAdapters, value.nodes)
    }

   /**
    * Branch 0 in b relies on "nodes" being first.
    */
   val RESPONSE_NAMES = listOf("nodes")
}
