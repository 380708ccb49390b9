package jp.cyrinix.code.api.request.barcode

/**
 * API(バーコード)のリクエスト用クラス
 */

// バーコードスキャンAPIのリクエストデータ
data class BarcodeScanRequest(
    val barcode: String       // バーコード
)
