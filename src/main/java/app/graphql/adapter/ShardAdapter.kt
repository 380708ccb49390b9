package app.graphql.adapter

import app.apollo.GetCurrentShardQuery

object ShardAdapter : S.b_2<GetCurrentShardQuery.Data2> {
  val RESPONSE_NAMES = listOf("currentShard")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): GetCurrentShardQuery.Data2 {
    var currentShard: GetCurrentShardQuery.CurrentShard? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> currentShard = S.d_2.d(ChargeStatusAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // currentShard must be present, or the !! throws NullPointerException, so this path never
    // returns Data2 without a shard.
    return GetCurrentShardQuery.Data2(
      currentShard = currentShard!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetCurrentShardQuery.Data2) {
    writer.I0("currentShard")
    S.d_2.d(ChargeStatusAdapter, false, 1, null).a(writer, customScalarAdapters, value.currentShard)
  }
}
