package jp.cyrinix.code.api.response.campaign

/**
 * responseをマッピングするクラス.
 */
data class CampaignIndexResponse(
        val result: String,
        val contents: List<CampaignResponse>)
