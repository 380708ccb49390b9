package app.graphql.adapter

import app.apollo.GetCurrentShardQuery

object ChargeStatusAdapter : S.b_2<GetCurrentShardQuery.CurrentShard> {
  /**
   * Branch numbers in the read loop are positions in this list, so reordering or inserting a name
   * means renumbering the branches below.
   */
  val RESPONSE_NAMES = listOf("consumable", "dailyRemaining", "dailyLimit", "currentCharge", "consumePoint", "minChargeValue", "maxChargeValue")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): GetCurrentShardQuery.CurrentShard {
    var consumable: Boolean? = null
    var dailyRemaining: Int? = null
    var dailyLimit: Int? = null
    var currentCharge: Int? = null
    var consumePoint: Int? = null
    var minChargeValue: Int? = null
    var maxChargeValue: Int? = null

    // Any result other than 0 to 6 ends the loop; fields may arrive in any order, and a repeated
    // name overwrites the earlier value.
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> consumable = S.d_2.f.b(reader, customScalarAdapters)
        1 -> dailyRemaining = S.d_2.b.b(reader, customScalarAdapters)
        2 -> dailyLimit = S.d_2.b.b(reader, customScalarAdapters)
        3 -> currentCharge = S.d_2.b.b(reader, customScalarAdapters)
        4 -> consumePoint = S.d_2.b.b(reader, customScalarAdapters)
        5 -> minChargeValue = S.d_2.b.b(reader, customScalarAdapters)
        6 -> maxChargeValue = S.d_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // All seven fields are required: if any never arrived, its !! throws NullPointerException
    // rather than building a partial object.
    return GetCurrentShardQuery.CurrentShard(
      consumable = consumable!!,
      dailyRemaining = dailyRemaining!!,
      dailyLimit = dailyLimit!!,
      currentCharge = currentCharge!!,
      consumePoint = consumePoint!!,
      minChargeValue = minChargeValue!!,
      maxChargeValue = maxChargeValue!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: GetCurrentShardQuery.CurrentShard) {
    writer.I0("consumable")
    S.d_2.f.a(writer, customScalarAdapters, value.consumable)
    writer.I0("dailyRemaining")
    S.d_2.b.a(writer, customScalarAdapters, value.dailyRemaining)
    writer.I0("dailyLimit")
    S.d_2.b.a(writer, customScalarAdapters, value.dailyLimit)
    writer.I0("currentCharge")
    S.d_2.b.a(writer, customScalarAdapters, value.currentCharge)
    writer.I0("consumePoint")
    S.d_2.b.a(writer, customScalarAdapters, value.consumePoint)
    writer.I0("minChargeValue")
    S.d_2.b.a(writer, customScalarAdapters, value.minChargeValue)
    writer.I0("maxChargeValue")
    S.d_2.b.a(writer, customScalarAdapters, value.maxChargeValue)
  }
}
