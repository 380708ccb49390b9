package app.graphql.adapter

import app.apollo.MessageQuery

object EdgesAdapter : S.b_2<MessageQuery.PointLogs> {
  val RESPONSE_NAMES = listOf("edges")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): MessageQuery.PointLogs {
    var _edges: List<MessageQuery.Node?>? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        // Both the edges list and each of its entries may be null, and a missing "edges" leaves
        // null.
        0 -> _edges = S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(NodeAdapter, false)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageQuery.PointLogs(
      edges = _edges
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MessageQuery.PointLogs) {
    // Uses the same nested chain as reading.
    writer.I0("edges")
    S.d_2.b(S.d_2.a(S.d_2.b(S.d_2.d(NodeAdapter, false)))).a(writer, customScalarAdapters, value.edges)
  }
}
