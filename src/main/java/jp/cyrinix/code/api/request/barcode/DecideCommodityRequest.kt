package jp.cyrinix.code.api.request.barcode

// 商品確定用のリクエストデータ
data class DecideCommodityRequest(
    val id: Long              // 商品ID
)
