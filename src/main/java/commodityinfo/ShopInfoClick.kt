/*
 * Click handler that passes the state's review commodity, with this price entry's shop name and
 * phone number, to notify; reviewCommodity must be set.
 */
package commodityinfo

import jp.cyrinix.code.model.commodityinfo.CommodityPrice
import jp.cyrinix.code.model.review.ReviewCommodity
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State

class ShopInfoClick(
    private val notify: (ReviewCommodity, String, String) -> Unit,
    private val state: CommodityInfoV2State,
    private val commodityPrice: CommodityPrice,
) : () -> Unit {
    fun notifyShop() =
        notify(state.reviewCommodity!!, commodityPrice.shopName, commodityPrice.shopPhoneNumber)

    /**
     * Calling the object directly does the same as notifyShop.
     */
    override fun invoke() = notifyShop()
}
