package app.apollo

import app.graphql.adapter.ZenviRioExchangeFieldAdapter
import app.graphql.adapter.WithAdInputAdapter

/**
 Bottle exchange action
 *
 */
data class ZenviRioExchangeMutation(
  val withAd: Boolean
) : S.A_2<ZenviRioExchangeMutation.Data> {
  override fun b(): S.b_2<Data> = S.d_2.d(ZenviRioExchangeFieldAdapter, false)

  override fun d(): String = document()

  override fun id(): String = "4cf4232f3e3bcfb2619f466fa93fb2f8a6f08c642b26286d43550efd89db417a"

  override fun c(): String = "zenviRioExchange"

  override fun a(writer: W.g, customScalarAdapters: S.q_2) {
    // Writes the withAd variable; the document declares it Boolean!, so it is always sent
    // non-null.
    WithAdInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val zenviRioExchange: ZenviRioExchange
  ) : S.D_2.a_2

  data class ZenviRioExchange(
    val currentCharge: Int,
    val previousCharge: Int,
    val rewardAmount: Int,
    val rewardType: String
  )

  companion object {
    /**
     * The backslash stops Kotlin string templating, so the GraphQL variable stays literally
     * $withAd.
     */
    fun document(): String = "mutation zenviRioExchange(\$withAd: Boolean!) { zenviRioExchange(withAd: \$withAd) { currentCharge previousCharge rewardAmount rewardType } }"
  }
}
