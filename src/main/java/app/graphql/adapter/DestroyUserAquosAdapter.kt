package app.graphql.adapter

import app.apollo.DestroyUserAquosMutation

/**
 * Top-level wrapper around destroyUserAquos, whose object is parsed by SucceededAdapter4.
 */
object DestroyUserAquosAdapter : S.b_2<DestroyUserAquosMutation.DestroyUserAquosData> {
  val RESPONSE_NAMES = listOf("destroyUserAquos")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): DestroyUserAquosMutation.DestroyUserAquosData {
    var _destroyUserAquos: DestroyUserAquosMutation.DestroyUserAquos? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _destroyUserAquos = S.d_2.d(SucceededAdapter4, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response lacking "destroyUserAquos" throws NullPointerException here instead of returning
    // null.
    return DestroyUserAquosMutation.DestroyUserAquosData(
      destroyUserAquos = _destroyUserAquos!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: DestroyUserAquosMutation.DestroyUserAquosData) {
    writer.I0("destroyUserAquos")
    S.d_2.d(SucceededAdapter4, false).a(writer, customScalarAdapters, value.destroyUserAquos)
  }
}
