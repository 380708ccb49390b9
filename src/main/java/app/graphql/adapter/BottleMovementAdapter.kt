package app.graphql.adapter

import app.apollo.MovementShardBottlesQuery.MovementShardBottles2
import java.io.IOException

object BottleMovementAdapter : S.b_2<MovementShardBottles2> {
  /**
   * Reader branch numbers follow this order. All four fields are required.
   */
  val FIELD_NAMES =
      listOf("bottleValue", "watchedNoAdsCount", "watchedTutorial", "watchedWithAdsCount")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): MovementShardBottles2 {
    var bottleValue: Double? = null
    var watchedNoAdsCount: Int? = null
    var watchedTutorial: Boolean? = null
    var watchedWithAdsCount: Int? = null
    loop@ while (true) {
      when (reader.b1(FIELD_NAMES)) {
        0 -> bottleValue = S.d_2.c.b(reader, customScalarAdapters)
        1 -> watchedNoAdsCount = S.d_2.b.b(reader, customScalarAdapters)
        2 -> watchedTutorial = S.d_2.f.b(reader, customScalarAdapters)
        3 -> watchedWithAdsCount = S.d_2.b.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each !! throws NullPointerException when its field never appeared, so a response missing any
    // count or flag fails to read.
    return MovementShardBottles2(
        bottleValue = bottleValue!!,
        watchedNoAdsCount = watchedNoAdsCount!!,
        watchedTutorial = watchedTutorial!!,
        watchedWithAdsCount = watchedWithAdsCount!!
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: MovementShardBottles2) {
    // Fields are written in FIELD_NAMES order, each key before its value.
    writer.I0("bottleValue")
    S.d_2.c.a(writer, customScalarAdapters, value.bottleValue)
    writer.I0("watchedNoAdsCount")
    S.d_2.b.a(writer, customScalarAdapters, value.watchedNoAdsCount)
    writer.I0("watchedTutorial")
    S.d_2.f.a(writer, customScalarAdapters, value.watchedTutorial)
    writer.I0("watchedWithAdsCount")
    S.d_2.b.a(writer, customScalarAdapters, value.watchedWithAdsCount)
  }
}
