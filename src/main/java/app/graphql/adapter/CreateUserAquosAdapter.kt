package app.graphql.adapter

import app.apollo.CreateUserAquosMutation

/**
 * Top-level wrapper whose single field is parsed by SucceededAdapter3.
 */
object CreateUserAquosAdapter : S.b_2<CreateUserAquosMutation.CreateUserAquosData> {
  val RESPONSE_NAMES = listOf("createUserAquos")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): CreateUserAquosMutation.CreateUserAquosData {
    var _createUserAquos: CreateUserAquosMutation.CreateUserAquos? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _createUserAquos = S.d_2.d(SucceededAdapter3, false).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when "createUserAquos" never appeared, so an absent result is
    // never returned as null.
    return CreateUserAquosMutation.CreateUserAquosData(
      createUserAquos = _createUserAquos!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: CreateUserAquosMutation.CreateUserAquosData) {
    writer.I0("createUserAquos")
    S.d_2.d(SucceededAdapter3, false).a(writer, customScalarAdapters, value.createUserAquos)
  }
}
