package app.apollo

import app.graphql.adapter.UserAquosAdapter
import S.D_2
import S.I_2
import S.b_2
import S.d_2
import S.q_2
import W.g

class UserAquosQuery : I_2<UserAquosQuery.Data> {
  override fun d(): String {
    return DOCUMENT
  }

  override fun c(): String {
    return "userAquos"
  }

  override fun id(): String = UserAquosQuery.OPERATION_ID

  override fun a(writer: g, customScalarAdapters: q_2) {
      // 変数なし
    }

  override fun b(): b_2<Data> = d_2.d(UserAquosAdapter, false, 1, null)

  /**
   * The query has no variables, so every instance is equal and they all share one hash code.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == UserAquosQuery::class
  }

  override fun hashCode(): Int {
    return UserAquosQuery::class.hashCode()
  }

  data class Data(
    val userAquos: UserAquos
  ) : D_2.a_2

  /**
   * sptvid is the only field that may be null.
   */
  data class UserAquos(
    val isRegistered: Boolean,
    val isTermAgreed: Boolean,
    val sptvid: String?
  )

  companion object {
    val OPERATION_ID: String =
        "9c9c1e41181d0916a600ecc398339179b6bd2b196f2dda8b7c46576ef0646e1d"

    val DOCUMENT: String
        get() = "query userAquos { userAquos { isRegistered isTermAgreed sptvid } }"
  }
}
