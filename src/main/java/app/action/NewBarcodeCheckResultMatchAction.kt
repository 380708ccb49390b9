package app.action

/**
 * 読み取った商品とスキャンした商品の名前が一致した場合
 */
data class NewBarcodeCheckResultMatchAction(
    val textCommodity: String,
    val textBarcode: String,
) : Action()
