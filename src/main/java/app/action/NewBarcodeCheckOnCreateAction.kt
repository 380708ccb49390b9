package app.action

import jp.cyrinix.code.model.home.BarcodeCheckCommodityData

/**
 * 初期化イベント
 */
data class NewBarcodeCheckOnCreateAction(
    val commodities: List<BarcodeCheckCommodityData>,
    val additionalText: String
) : Action()
