package app.graphql.adapter

import app.apollo.ZenviRioExchangeMutation

object WithAdInputAdapter : S.b_2<ZenviRioExchangeMutation> {
  /**
   * This type is only written as input; reading it always throws IllegalStateException.
   */
  override fun b(reader: W.f, customScalarAdapters: S.q_2): ZenviRioExchangeMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ZenviRioExchangeMutation) {
    writer.I0("withAd")
    S.d_2.f.a(writer, customScalarAdapters, value.withAd)
  }
}
