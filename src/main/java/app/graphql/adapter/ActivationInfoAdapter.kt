package app.graphql.adapter

import app.apollo.MovementRewardsWithAdsQuery.MovementRewardsWithAds
import app.apollo.type.DateTime
import java.io.IOException
import java.util.Date

object ActivationInfoAdapter : S.b_2<MovementRewardsWithAds> {
  /**
   * Reader branch numbers follow this order. All five fields are required.
   */
  val FIELD_NAMES = listOf("activateAt", "active", "bottles", "norroVikMax", "norroVikMin")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): MovementRewardsWithAds {
    var activateAt: Date? = null
    var active: Boolean? = null
    var bottles: Int? = null
    var norroVikMax: Int? = null
    var norroVikMin: Int? = null
    loop@ while (true) {
      when (reader.b1(FIELD_NAMES)) {
        // activateAt is decoded by the adapter registered in customScalarAdapters for
        // DateTime.type. The writer looks up the same one, so both directions depend on that
        // registration.
        0 -> activateAt = customScalarAdapters.g<Date>(DateTime.type).b(reader, customScalarAdapters)
        1 -> active = S.d_2.f.b(reader, customScalarAdapters)
        2 -> bottles = S.d_2.b.b(reader, customScalarAdapters)
        3 -> norroVikMax = S.d_2.b.b(reader, customScalarAdapters)
        4 -> norroVikMin = S.d_2.b.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each !! throws NullPointerException when its field never appeared, so a partial response
    // fails instead of defaulting.
    return MovementRewardsWithAds(
        activateAt = activateAt!!,
        active = active!!,
        bottles = bottles!!,
        norroVikMax = norroVikMax!!,
        norroVikMin = norroVikMin!!
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MovementRewardsWithAds) {
    writer.I0("activateAt")
    customScalarAdapters.g<Date>(DateTime.type).a(writer, customScalarAdapters, value.activateAt)
    writer.I0("active")
    S.d_2.f.a(writer, customScalarAdapters, value.active)
    writer.I0("bottles")
    S.d_2.b.a(writer, customScalarAdapters, value.bottles)
    writer.I0("norroVikMax")
    S.d_2.b.a(writer, customScalarAdapters, value.norroVikMax)
    writer.I0("norroVikMin")
    S.d_2.b.a(writer, customScalarAdapters, value.norroVikMin)
  }
}
