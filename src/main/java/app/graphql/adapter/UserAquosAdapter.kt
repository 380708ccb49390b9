package app.graphql.adapter

import app.apollo.UserAquosQuery

object UserAquosAdapter : S.b_2<UserAquosQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("userAquos")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      UserAquosQuery.Data2 {
    var userAquos: UserAquosQuery.UserAquos2? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // The nested object goes to UserStatusAdapter, and a uses the same wrapping.
        0 -> userAquos = S.d_2.d(UserStatusAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // userAquos is required, and !! throws NullPointerException if it was never read.
    return UserAquosQuery.Data2(
      userAquos = userAquos!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: UserAquosQuery.Data2,
  ) {
    writer.I0("userAquos")
    S.d_2.d(UserStatusAdapter, false, 1, null).a(writer, customScalarAdapters, value.userAquos)
  }
}
