/*
 * The single reducer action, carrying newly loaded commodity histories into state.
 */
package app.quaritra

import jp.cyrinix.code.model.commodityinfo.CommodityHistory

sealed class CommodityHistoryAction {
    data class OnCreate(val commodityHistories: List<CommodityHistory>) : CommodityHistoryAction()
}
