/*
 * Defines a GraphQL mutation with no variables that sends the agreeAquosTerm request and reads
 * back a single succeeded flag. Apollo's runtime gets the request text from document() or the
 * identifier from id(), and decodes the reply through the generated data adapter into Data2, which
 * wraps AgreeAquosTerm.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.AgreeAquosTermMutationDataAdapter

class AgreeAquosTermMutation : Mutation<AgreeAquosTermMutation.Data2> {
  override fun document(): String {
    return DOCUMENT
  }

  override fun name(): String {
    return "agreeAquosTerm"
  }

  override fun rootField(): CompiledField = rootDataField("Mutation")

  override fun id(): String = AgreeAquosTermMutation.OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // 変数なし
    }

  /**
   * The generated adapter builds Data2, whose nested AgreeAquosTerm carries the succeeded field
   * selected in DOCUMENT.
   */
  override fun adapter(): Adapter<Data2> = AgreeAquosTermMutationDataAdapter.obj()

  /**
   * The operation holds no state, so every instance equals every other, and hashCode uses the
   * class hash to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == AgreeAquosTermMutation::class
  }

  override fun hashCode(): Int {
    return AgreeAquosTermMutation::class.hashCode()
  }

  data class Data2(
    val agreeAquosTerm: AgreeAquosTerm
  ) : Mutation.Data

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
