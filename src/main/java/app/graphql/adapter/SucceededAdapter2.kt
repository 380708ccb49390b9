package app.graphql.adapter

import app.apollo.UpdateCampaignMutation

object SucceededAdapter2 : S.b_2<UpdateCampaignMutation.UpdateCampaign> {
  /**
   * Each name's index is its branch number in b, so reorder this list only together with the when
   * below.
   */
  val RESPONSE_NAMES: List<String> = listOf("succeeded")

  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      UpdateCampaignMutation.UpdateCampaign {
    var succeeded: Boolean? = null
    while (true) {
      when (reader.b1(RESPONSE_NAMES)) {
        0 -> succeeded = S.d_2.f.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws NullPointerException when no "succeeded" value was read.
    return UpdateCampaignMutation.UpdateCampaign(
      succeeded = succeeded!!
    )
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: UpdateCampaignMutation.UpdateCampaign,
  ) {
    writer.I0("succeeded")
    S.d_2.f.a(writer, customScalarAdapters, value.succeeded)
  }
}
