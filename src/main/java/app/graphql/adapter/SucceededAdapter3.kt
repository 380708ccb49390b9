package app.graphql.adapter

import app.apollo.CreateUserAquosMutation

object SucceededAdapter3 : S.b_2<CreateUserAquosMutation.CreateUserAquos> {
  val RESPONSE_NAMES = listOf("succeeded")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): CreateUserAquosMutation.CreateUserAquos {
    var _succeeded: Boolean? = null
    while(true) {
      // Branch numbers follow positions in RESPONSE_NAMES, and any other result ends the loop.
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _succeeded = S.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without "succeeded" fails here with NullPointerException.
    return CreateUserAquosMutation.CreateUserAquos(
      succeeded = _succeeded!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: CreateUserAquosMutation.CreateUserAquos) {
    writer.I0("succeeded")
    S.d_2.f.a(writer, customScalarAdapters, value.succeeded)
  }
}
