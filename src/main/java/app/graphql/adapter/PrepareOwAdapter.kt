package app.graphql.adapter

import app.apollo.PrepareOwMutation

object PrepareOwAdapter : S.b_2<PrepareOwMutation.Data2> {
  val RESPONSE_NAMES = listOf("prepareOw")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): PrepareOwMutation.Data2 {
    var _prepareOw: PrepareOwMutation.PrepareOw? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        // If "prepareOw" appears more than once, the later value replaces the earlier one.
        0 -> _prepareOw = S.d_2.d(AppStatusAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // prepareOw is required, and a missing field throws NullPointerException.
    return PrepareOwMutation.Data2(
      prepareOw = _prepareOw!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PrepareOwMutation.Data2) {
    writer.I0("prepareOw")
    S.d_2.d(AppStatusAdapter, false).a(writer, customScalarAdapters, value.prepareOw)
  }
}
