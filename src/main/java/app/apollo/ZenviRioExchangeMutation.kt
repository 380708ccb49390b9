/*
 * Describes a GraphQL mutation with one required Boolean variable to the Apollo runtime.
 * serializeVariables hands this instance to the variables adapter, which writes withAd as $withAd.
 * The data adapter parses the response into Data2, which holds one ZenviRioExchange result with
 * the charge before and after the exchange and the reward given.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.ZenviRioExchangeMutationDataAdapter
import app.graphql.adapter.ZenviRioExchangeMutationVariablesAdapter

/**
 Bottle exchange action
 *
 */
data class ZenviRioExchangeMutation(
  val withAd: Boolean
) : Mutation<ZenviRioExchangeMutation.Data2> {
  /**
   * Being a data class, two instances are equal only when their withAd values match, unlike the
   * class-only equality of the ad-settings query.
   */
  override fun adapter(): Adapter<Data2> = ZenviRioExchangeMutationDataAdapter.obj(false)

  override fun document(): String = ZenviRioExchangeMutation.document()

  override fun id(): String = "4cf4232f3e3bcfb2619f466fa93fb2f8a6f08c642b26286d43550efd89db417a"

  override fun name(): String = "zenviRioExchange"

  override fun rootField(): CompiledField = rootDataField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares $withAd as a non-null Boolean, which matches the non-null withAd
    // property passed here.
    ZenviRioExchangeMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data2(
    val zenviRioExchange: ZenviRioExchange
  ) : Mutation.Data

  /**
   * Unlike the ad-settings query, every field here is non-null, and rewardType arrives as a plain
   * String.
   */
  data class ZenviRioExchange(
    val currentCharge: Int,
    val previousCharge: Int,
    val rewardAmount: Int,
    val rewardType: String
  )

  companion object {
    fun document(): String = "mutation zenviRioExchange(\$withAd: Boolean!) { zenviRioExchange(withAd: \$withAd) { currentCharge previousCharge rewardAmount rewardType } }"
  }
}
