package app.apollo

import app.graphql.adapter.UpdateCampaignAdapter
import app.graphql.adapter.UpdateCampaignInputAdapter
import S.A_2
import S.D_2
import S.b_2
import S.d_2
import S.q_2
import W.g

/**
 * Both variables are non-null in DOCUMENT (ID! and Int!), so every request carries an id and a
 * number.
 */
data class UpdateCampaignMutation(
    val id: String, val number: Int
) : A_2<UpdateCampaignMutation.Data> {
  override fun d(): String {
    return DOCUMENT
  }

  /**
   * Same as the operation name declared in DOCUMENT.
   */
  override fun c(): String {
    return "updateCampaign"
  }

  override fun id(): String = UpdateCampaignMutation.OPERATION_ID

  override fun a(writer: g, customScalarAdapters: q_2) {
      UpdateCampaignInputAdapter.toJson(writer, customScalarAdapters, this)
    }

  override fun b(): b_2<Data> = d_2.d(UpdateCampaignAdapter, false, 1, null)

  data class Data(
    val updateCampaign: UpdateCampaign
  ) : D_2.a_2

  /**
   * Only the succeeded flag is requested back.
   */
  data class UpdateCampaign(
    val succeeded: Boolean
  )

  companion object {
    val OPERATION_ID: String =
        "f275d64cafcddf081b31d4b9c467dea1acb738832b1310cf695c7b3f5ea941d7"

    val DOCUMENT: String
        get() = "mutation updateCampaign(${'$'}id: ID!, ${'$'}number: Int!) { updateCampaign(id: ${'$'}id, number: ${'$'}number) { succeeded } }"
  }
}
