package app.graphql.adapter

import app.apollo.UpdateCampaignMutation

object InputAdapter : S.b_2<UpdateCampaignMutation> {
  override fun b(reader: W.f, customScalarAdapters: S.q_2):
      UpdateCampaignMutation {
    // This always throws, so this type can only be written, never read.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: W.g,
    customScalarAdapters: S.q_2,
    `value`: UpdateCampaignMutation,
  ) {
    // Writes id first, then number.
    writer.I0("id")
    S.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.I0("number")
    S.d_2.b.a(writer, customScalarAdapters, value.number)
  }
}
