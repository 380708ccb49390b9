package app.graphql.adapter

import app.apollo.MovementRewardsNoAdsQuery

object MovementRewardsNoAdsAdapter : S.b_2<MovementRewardsNoAdsQuery.Data2> {
  val RESPONSE_NAMES: List<String> = listOf("movementRewardsNoAds")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      MovementRewardsNoAdsQuery.Data2 {
    var movementRewardsNoAds: MovementRewardsNoAdsQuery.MovementRewardsNoAds2? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // The nested object is handed to ActivationAdapter. The writer in a uses the same
        // wrapping, so reading and writing match.
        0 -> movementRewardsNoAds =
            S.d_2.d(ActivationAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // movementRewardsNoAds is required, and !! throws NullPointerException if it was never read.
    return MovementRewardsNoAdsQuery.Data2(
      movementRewardsNoAds = movementRewardsNoAds!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: MovementRewardsNoAdsQuery.Data2,
  ) {
    writer.I0("movementRewardsNoAds")
    S.d_2.d(ActivationAdapter, false, 1, null).a(writer, customScalarAdapters, value.movementRewardsNoAds)
  }
}
