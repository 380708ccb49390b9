package jp.cyrinix.code.api.response.barcode

/**
 * 進行中キャンペーン取得 のレスポンスクラス。
 */
data class ProgressCampaignResponse(
        val forceSatisfies: List<ForceSatisfyResponse>
)
