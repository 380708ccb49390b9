package app.action

/**
 * 読み取った商品とスキャンした商品の名前が一致しない場合
 */
data class NewBarcodeCheckResultMissMatchAction(
    val textCommodity: String,
    val textBarcode: String,
) : Action()
