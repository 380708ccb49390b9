package app.graphql.adapter

import app.apollo.ZenviRioTutorialWatchedMutation

object TutorialWatchedAdapter : S.b_2<ZenviRioTutorialWatchedMutation.Data2> {
  val RESPONSE_NAMES = listOf("zenviRioTutorialWatched")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): ZenviRioTutorialWatchedMutation.Data2 {
    var zenviRioTutorialWatched: ZenviRioTutorialWatchedMutation.ZenviRioTutorialWatched? = null

    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        // The nested value is read through SucceededAdapter; it must arrive, or the !! below
        // throws NullPointerException.
        0 -> zenviRioTutorialWatched = S.d_2.d(SucceededAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZenviRioTutorialWatchedMutation.Data2(
      zenviRioTutorialWatched = zenviRioTutorialWatched!!
    )
  }

  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: ZenviRioTutorialWatchedMutation.Data2) {
    writer.I0("zenviRioTutorialWatched")
    // Written through the same SucceededAdapter wrapping used for reading.
    S.d_2.d(SucceededAdapter, false, 1, null).a(writer, customScalarAdapters, value.zenviRioTutorialWatched)
  }
}
