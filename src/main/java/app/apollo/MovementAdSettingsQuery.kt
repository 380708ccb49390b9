/*
 * Describes a variable-free GraphQL query to the Apollo runtime. The runtime takes the text from
 * the companion's document(), writes no variables, and parses the response through the generated
 * data adapter into Data2. Data2 nests MovementAdSettings and its optional list of Setting
 * entries.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.MovementAdSettingsQueryDataAdapter
import format.ItemType

class MovementAdSettingsQuery : Query<MovementAdSettingsQuery.Data2> {
  override fun adapter(): Adapter<Data2> = MovementAdSettingsQueryDataAdapter.obj(false)

  override fun document(): String = MovementAdSettingsQuery.document()

  override fun id(): String = "cf85bd1b1484a9c7238f10ad10e155ad0facc0eaa0fedf0db9ea63b529109222"

  override fun name(): String = "movementAdSettings"

  override fun rootField(): CompiledField = rootDataField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query has no variables to write
  }

  /**
   * With no variables, every instance sends the same request, so equality is by class alone and
   * hashCode follows the same rule.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class==MovementAdSettingsQuery::class

  override fun hashCode(): Int = MovementAdSettingsQuery::class.hashCode()

  data class Data2(
    val movementAdSettings: MovementAdSettings
  ) : Query.Data

  /**
   * Both fields are nullable, so a response may lack the limit or the list; each Setting's fields
   * are nullable as well.
   */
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
     * This text must keep the field set the Data2, MovementAdSettings and Setting classes expect.
     */
    fun document(): String = "query movementAdSettings { movementAdSettings { dailyLimit settings { id type } } }"
  }
}
