package app.graphql.adapter

import app.apollo.MovementRewardsNoAdsQuery
import app.scalar.StringScalarAdapterC
import format.CommodityOption
import format.DateFormats
import java.util.Date

object ActivationAdapter : S.b_2<MovementRewardsNoAdsQuery.MovementRewardsNoAds2> {
  /**
   * Nine names, indices 0 to 8, each match one when branch in b. A new field needs a new name and
   * a new branch together.
   */
  val RESPONSE_NAMES: List<String> = listOf("activateAt", "active", "amountFirst",
      "amountSecond", "bottles", "dailyLimit", "percentageFirst", "typeFirst", "typeSecond")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      MovementRewardsNoAdsQuery.MovementRewardsNoAds2 {
    var activateAt: Date? = null
    var active: Boolean? = null
    var amountFirst: Int? = null
    var amountSecond: Int? = null
    var bottles: Int? = null
    var dailyLimit: Int? = null
    var percentageFirst: Int? = null
    var typeFirst: CommodityOption? = null
    var typeSecond: CommodityOption? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // activateAt uses DateFormats.isoDateTimeFormat, and a writes it with the same call, so
        // both directions agree.
        0 -> activateAt = customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).b(reader,
            customScalarAdapters)
        1 -> active = S.d_2.f.b(reader, customScalarAdapters)
        2 -> amountFirst = S.d_2.b.b(reader, customScalarAdapters)
        3 -> amountSecond = S.d_2.b.b(reader, customScalarAdapters)
        4 -> bottles = S.d_2.b.b(reader, customScalarAdapters)
        5 -> dailyLimit = S.d_2.b.b(reader, customScalarAdapters)
        6 -> percentageFirst = S.d_2.b.b(reader, customScalarAdapters)
        // typeFirst and typeSecond are CommodityOption values, read here and written in a through
        // StringScalarAdapterC.
        7 -> typeFirst = StringScalarAdapterC.b(reader, customScalarAdapters)
        8 -> typeSecond = StringScalarAdapterC.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required. A response missing any one of the nine throws NullPointerException
    // at its !!, so a partial object is never built.
    return MovementRewardsNoAdsQuery.MovementRewardsNoAds2(
      activateAt = activateAt!!,
      active = active!!,
      amountFirst = amountFirst!!,
      amountSecond = amountSecond!!,
      bottles = bottles!!,
      dailyLimit = dailyLimit!!,
      percentageFirst = percentageFirst!!,
      typeFirst = typeFirst!!,
      typeSecond = typeSecond!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: MovementRewardsNoAdsQuery.MovementRewardsNoAds2,
  ) {
    writer.I0("activateAt")
    customScalarAdapters.g<Date>(DateFormats.isoDateTimeFormat).a(writer, customScalarAdapters,
        value.activateAt)
    writer.I0("active")
    S.d_2.f.a(writer, customScalarAdapters, value.active)
    writer.I0("amountFirst")
    S.d_2.b.a(writer, customScalarAdapters, value.amountFirst)
    writer.I0("amountSecond")
    S.d_2.b.a(writer, customScalarAdapters, value.amountSecond)
    writer.I0("bottles")
    S.d_2.b.a(writer, customScalarAdapters, value.bottles)
    writer.I0("dailyLimit")
    S.d_2.b.a(writer, customScalarAdapters, value.dailyLimit)
    writer.I0("percentageFirst")
    S.d_2.b.a(writer, customScalarAdapters, value.percentageFirst)
    writer.I0("typeFirst")
    StringScalarAdapterC.a(writer, customScalarAdapters, value.typeFirst)
    writer.I0("typeSecond")
    StringScalarAdapterC.a(writer, customScalarAdapters, value.typeSecond)
  }
}
