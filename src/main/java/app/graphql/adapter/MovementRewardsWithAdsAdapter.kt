package app.graphql.adapter

import app.apollo.MovementRewardsWithAdsQuery

object MovementRewardsWithAdsAdapter : S.b_2<MovementRewardsWithAdsQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("movementRewardsWithAds")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      MovementRewardsWithAdsQuery.Data2 {
    var movementRewardsWithAds: MovementRewardsWithAdsQuery.MovementRewardsWithAds? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // This delegates to ActivationInfoAdapter, not the ActivationAdapter used by the no-ads
        // query. The writer in a matches.
        0 -> movementRewardsWithAds =
            S.d_2.d(ActivationInfoAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // movementRewardsWithAds is required, so !! throws NullPointerException when it was never
    // read.
    return MovementRewardsWithAdsQuery.Data2(
      movementRewardsWithAds = movementRewardsWithAds!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: MovementRewardsWithAdsQuery.Data2,
  ) {
    writer.I0("movementRewardsWithAds")
    S.d_2.d(ActivationInfoAdapter, false, 1, null).a(writer, customScalarAdapters,
        value.movementRewardsWithAds)
  }
}
