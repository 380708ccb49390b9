/*
 * Defines a GraphQL mutation that sends a campaign id and an integer number as variables and reads
 * back a succeeded flag. A generated variables adapter writes id and number, and the response
 * adapter builds Data2, which wraps UpdateCampaign.
 */
package app.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.UpdateCampaignMutationDataAdapter
import app.graphql.adapter.UpdateCampaignMutationVariablesAdapter

/**
 * As a data class, it derives equals and hashCode from id and number, so two mutations with the
 * same values compare equal.
 */
data class UpdateCampaignMutation(
    val id: String, val number: Int
) : Mutation<UpdateCampaignMutation.Data2> {
  override fun document(): String {
    return DOCUMENT
  }

  override fun name(): String {
    return "updateCampaign"
  }

  override fun rootField(): CompiledField = rootDataField("Mutation")

  override fun id(): String = UpdateCampaignMutation.OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      UpdateCampaignMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

  override fun adapter(): Adapter<Data2> = UpdateCampaignMutationDataAdapter.obj()

  data class Data2(
    val updateCampaign: UpdateCampaign
  ) : Mutation.Data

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
