package app.graphql.adapter

import app.apollo.CreateUserAquosMutation

object InputTypeAdapter2 : S.b_2<CreateUserAquosMutation> {
  /**
   * Only writing is supported, and reading always throws IllegalStateException.
   */
  override fun b(reader: W.f, customScalarAdapters: S.q_2): CreateUserAquosMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: CreateUserAquosMutation) {
    // sptvid is the only field written.
    writer.I0("sptvid")
    S.d_2.a.a(writer, customScalarAdapters, value.sptvid)
  }
}
