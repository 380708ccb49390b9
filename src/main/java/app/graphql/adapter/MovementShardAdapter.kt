package app.graphql.adapter

import app.apollo.MovementShardBottlesQuery.Data2
import app.apollo.MovementShardBottlesQuery.MovementShardBottles2
import java.io.IOException

object MovementShardAdapter : S.b_2<Data2> {
  val FIELD_NAMES = listOf("movementShardBottles")

  @Throws(IOException::class)
  override fun b(reader: W.f, customScalarAdapters: S.q_2): Data2 {
    var movementShardBottles: MovementShardBottles2? = null
    // The unlabeled break exits the while loop, ending the read like the labeled breaks elsewhere.
    while (true) {
      when (reader.b1(FIELD_NAMES)) {
        0 -> movementShardBottles = S.d_2.d(BottleMovementAdapter, false).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // movementShardBottles is required; !! throws when it never appeared.
    return Data2(
        movementShardBottles = movementShardBottles!!
    )
  }

  @Throws(IOException::class)
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: Data2) {
    writer.I0("movementShardBottles")
    S.d_2.d(BottleMovementAdapter, false).a(writer, customScalarAdapters, value.movementShardBottles)
  }
}
