package app.graphql.adapter

import app.apollo.ZenviRioExchangeMutation

object RewardAdapter : S.b_2<ZenviRioExchangeMutation.ZenviRioExchange> {
  /**
   * Positions in this list are the branch numbers in the read loop, so both must change together.
   */
  val RESPONSE_NAMES = listOf("currentCharge", "previousCharge", "rewardAmount", "rewardType")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ZenviRioExchangeMutation.ZenviRioExchange {
    var currentCharge: Int? = null
    var previousCharge: Int? = null
    var rewardAmount: Int? = null
    var rewardType: String? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> currentCharge = S.d_2.b.b(reader, customScalarAdapters)
        1 -> previousCharge = S.d_2.b.b(reader, customScalarAdapters)
        2 -> rewardAmount = S.d_2.b.b(reader, customScalarAdapters)
        3 -> rewardType = S.d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required, including the rewardType string; any absent field makes its !!
    // throw NullPointerException.
    return ZenviRioExchangeMutation.ZenviRioExchange(
      currentCharge = currentCharge!!,
      previousCharge = previousCharge!!,
      rewardAmount = rewardAmount!!,
      rewardType = rewardType!!
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ZenviRioExchangeMutation.ZenviRioExchange) {
    writer.I0("currentCharge")
    S.d_2.b.a(writer, customScalarAdapters, value.currentCharge)
    writer.I0("previousCharge")
    S.d_2.b.a(writer, customScalarAdapters, value.previousCharge)
    writer.I0("rewardAmount")
    S.d_2.b.a(writer, customScalarAdapters, value.rewardAmount)
    writer.I0("rewardType")
    S.d_2.a.a(writer, customScalarAdapters, value.rewardType)
  }
}
