package jp.cyrinix.code.api.response.barcode

/**
 * バーコードから商品・キャンペーン詳細を取得するAPIを叩いた結果のリスポンスを受ける。
 * @property contents APIのレスポンス本体。
 * @property result APIの結果を表す。
 */
data class BarcodeShowResponse(
    val contents: BarcodeShowResponseContents,
    val result: String
)
