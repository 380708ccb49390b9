package jp.cyrinix.code.api.request.barcode

// オリジナルバーコードデータのリクエストデータ
data class OriginalBarcodeDataV2Request(
    val barcode: String,
    val makerName: String,
    val name: String,
)
