package app.apollo

import app.graphql.adapter.AgreeAquosTermAdapter
import S.A_2
import S.D_2
import S.b_2
import S.d_2
import S.q_2
import W.g

/**
 * Takes no input. Only succeeded is read back.
 */
class AgreeAquosTermMutation : A_2<AgreeAquosTermMutation.Data> {
  override fun d(): String {
    return DOCUMENT
  }

  override fun c(): String {
    return "agreeAquosTerm"
  }

  override fun id(): String = AgreeAquosTermMutation.OPERATION_ID

  override fun a(writer: g, customScalarAdapters: q_2) {
      // 変数なし
    }

  override fun b(): b_2<Data> = d_2.d(AgreeAquosTermAdapter, false, 1, null)

  /**
   * With no fields, all instances compare equal. hashCode stays consistent by using the class
   * hash.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == AgreeAquosTermMutation::class
  }

  override fun hashCode(): Int {
    return AgreeAquosTermMutation::class.hashCode()
  }

  data class Data(
    val agreeAquosTerm: AgreeAquosTerm
  ) : D_2.a_2

  data class AgreeAquosTerm(
    val succeeded: Boolean
  )

  companion object {
    val OPERATION_ID: String =
        "999e9f587943be809c8e77a27eea6b435eda13741f4263d3535a0df44d17acbb"

    val DOCUMENT: String
        get() = "mutation agreeAquosTerm { agreeAquosTerm { succeeded } }"
  }
}
