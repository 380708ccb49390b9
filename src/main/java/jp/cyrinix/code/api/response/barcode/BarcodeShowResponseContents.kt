package jp.cyrinix.code.api.response.barcode

/**
 * バーコードから商品・キャンペーン詳細を取得するAPIを叩いた結果のレスポンスを受ける。
 * @property commodities 商品・口コミ等情報。
 * @property master 商品詳細情報。Nullの場合あり。
 * @property progressCampaign 進行中のキャンペーン情報。
 */
data class BarcodeShowResponseContents(
    val commodities: List<CommodityResponse>,
    val master: CommodityResponse?,
    val progressCampaign: ProgressCampaignResponse
)
