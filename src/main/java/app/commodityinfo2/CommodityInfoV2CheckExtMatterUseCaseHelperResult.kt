/*
 * Wraps the ext matter effect; it is null in the helper's first emission.
 */
package app.commodityinfo2

import jp.cyrinix.code.model.barcode.ExtMatterEffect

data class CommodityInfoV2CheckExtMatterUseCaseHelperResult(
    val extMatterEffect: ExtMatterEffect?
)
