package jp.cyrinix.code.api.response.barcode

/**
 * バーコードスキャンAPIを叩いた結果のリスポンスを受ける。
 * @property message モーダルを表示する時のメッセージ。表示しない時はNull。
 * @property result APIの結果。
 * @property trigger_type バーコードスキャンした結果の画面遷移先。
 * @property campaign_base キャンペーン情報。
 * @property endorsements 推薦ログ。
 */
data class BarcodeScanResponse(
    val message: String?,
    val result: String,
    val trigger_type: String?,
    val campaign_base: BarcodeScanCampaign?,
    val endorsements: List<BarcodeScanResponseEndorsement>
)
