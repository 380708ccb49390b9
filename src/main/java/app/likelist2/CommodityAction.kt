/*
 * Sealed set of commodity actions; its only case requests info for a commodity ID.
 */
package app.likelist2

sealed class CommodityAction {
    data class CallCommodityInfo(val commodityId: Long) : CommodityAction()
}
