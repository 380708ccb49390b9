package jp.cyrinix.code.api.response.campaign

/**
 * CampaignReadResponseAll内のcontentsに対応するデータクラス
 */
data class CampaignReadResponseItem(
        val name: String,
        val won: Boolean
)
