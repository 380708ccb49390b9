/*
 * Maps a campaign read response: a result string plus the CampaignReadResponseItem list in
 * contents.
 */
package jp.cyrinix.code.api.response.campaign

data class CampaignReadResponseAll(
        val contents: List<CampaignReadResponseItem>,
        val result: String
)
