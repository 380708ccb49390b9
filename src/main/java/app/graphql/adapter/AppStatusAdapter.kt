package app.graphql.adapter

import app.apollo.PrepareOwMutation

object AppStatusAdapter : S.b_2<PrepareOwMutation.PrepareOw> {
  /**
   * Positions must match the branches below: 0 spram1, 1 suid, 2 isAppEnabled, 3 isInReview.
   */
  val RESPONSE_NAMES = listOf("spram1", "suid", "isAppEnabled", "isInReview")

  override fun b(reader: W.f, customScalarAdapters: S.q_2): PrepareOwMutation.PrepareOw {
    var _spram1: String? = null
    var _suid: String? = null
    var _isAppEnabled: Boolean? = null
    var _isInReview: Boolean? = null
    while(true) {
      when(reader.b1(RESPONSE_NAMES)) {
        0 -> _spram1 = S.d_2.a.b(reader, customScalarAdapters)
        1 -> _suid = S.d_2.a.b(reader, customScalarAdapters)
        2 -> _isAppEnabled = S.d_2.f.b(reader, customScalarAdapters)
        3 -> _isInReview = S.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required. Any one missing throws NullPointerException, so a partial
    // status is never built.
    return PrepareOwMutation.PrepareOw(
      spram1 = _spram1!!,
      suid = _suid!!,
      isAppEnabled = _isAppEnabled!!,
      isInReview = _isInReview!!
    )
  }

  /**
   * Fields are written in the same order as RESPONSE_NAMES.
   */
  override fun a(writer: W.g, customScalarAdapters: S.q_2, value: PrepareOwMutation.PrepareOw) {
    writer.I0("spram1")
    S.d_2.a.a(writer, customScalarAdapters, value.spram1)

    writer.I0("suid")
    S.d_2.a.a(writer, customScalarAdapters, value.suid)

    writer.I0("isAppEnabled")
    S.d_2.f.a(writer, customScalarAdapters, value.isAppEnabled)

    writer.I0("isInReview")
    S.d_2.f.a(writer, customScalarAdapters, value.isInReview)
  }
}
