/*
 * Wraps a result string together with one CampaignResponse as its contents.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignShowResponse(
    val result: String,
    val contents: CampaignResponse
)
