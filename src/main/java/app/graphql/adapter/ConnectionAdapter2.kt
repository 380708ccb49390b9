package app.graphql.adapter

import app.apollo.ListReviewsQuery.PageInfo2
import app.apollo.ListReviewsQuery.ReviewNode
import app.apollo.ListReviewsQuery.Reviews
import java.io.IOException

object ConnectionAdapter2 : S.b_2<Reviews> {
  val FIELD_NAMES = listOf("nodes", "pageInfo")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): Reviews {
    var nodes: List<ReviewNode?>? = null
    var pageInfo: PageInfo2? = null
    loop@ while (true) {
      when (reader.b1(FIELD_NAMES)) {
        // nodes is typed List<ReviewNode?>?, so it may be absent and may hold null entries. The
        // writer builds the identical adapter chain and must change with it.
        0 -> nodes = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(ReviewAdapter, false)))).b(reader, customScalarAdapters)
        1 -> pageInfo = S.d_2.d(PageInfoAdapter, false).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // pageInfo is required; !! throws if it never appeared.
    return Reviews(
        nodes = nodes,
        pageInfo = pageInfo!!
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: Reviews) {
    writer.I0("nodes")
    S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(ReviewAdapter, false)))).a(writer, customScalarAdapters, value.nodes)
    writer.I0("pageInfo")
    S.d_2.d(PageInfoAdapter, false).a(writer, customScalarAdapters, value.pageInfo)
  }
}
