package app.apollo

import app.graphql.adapter.MovementAdSettingsAdapter
import format.ItemType

class MovementAdSettingsQuery : S.I_2<MovementAdSettingsQuery.Data> {
  override fun b(): S.b_2<Data> = S.d_2.d(MovementAdSettingsAdapter, false)

  override fun d(): String = document()

  override fun id(): String = "cf85bd1b1484a9c7238f10ad10e155ad0facc0eaa0fedf0db9ea63b529109222"

  override fun c(): String = "movementAdSettings"

  override fun a(writer: W.g, customScalarAdapters: S.q_2) {
    // The query has no variables to write
  }

  /**
   * All instances are equal because the query has no variables; hashCode stays class-based so
   * equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class==MovementAdSettingsQuery::class

  override fun hashCode(): Int = MovementAdSettingsQuery::class.hashCode()

  data class Data(
    val movementAdSettings: MovementAdSettings
  ) : S.D_2.a_2

  data class MovementAdSettings(
    val dailyLimit: Int?,
    val settings: List<Setting>?
  )

  data class Setting(
    val id: Int?,
    val type: ItemType?
  )

  companion object {
    /**
     * This text must keep the field set the Data, MovementAdSettings and Setting classes expect.
     */
    fun document(): String = "query movementAdSettings { movementAdSettings { dailyLimit settings { id type } } }"
  }
}
