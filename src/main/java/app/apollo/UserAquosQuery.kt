/*
 * Defines a GraphQL query with no variables that reads the user's registration state, term
 * agreement and an optional sptvid. Apollo sends DOCUMENT or OPERATION_ID and decodes the reply
 * through the generated data adapter into Data2, which wraps UserAquos.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.UserAquosQueryDataAdapter

class UserAquosQuery : Query<UserAquosQuery.Data2> {
  override fun document(): String {
    return DOCUMENT
  }

  override fun name(): String {
    return "userAquos"
  }

  override fun rootField(): CompiledField = rootDataField("Query")

  override fun id(): String = UserAquosQuery.OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // 変数なし
    }

  override fun adapter(): Adapter<Data2> = UserAquosQueryDataAdapter.obj()

  /**
   * With no variables, every instance describes the same request, so any two are equal and share
   * the class hash code.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == UserAquosQuery::class
  }

  override fun hashCode(): Int {
    return UserAquosQuery::class.hashCode()
  }

  data class Data2(
    val userAquos: UserAquos
  ) : Query.Data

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
