package nativead

import jp.cyrinix.code.R

/**
 * Native ad unit id strings of the price lists.
 */
object AdIds {
    val adUnitResId = R.string.shop_price_native_ad_unit_id
    val SHOP_PRICE_LIST = R.string.shop_price_native_ad_unit_id
}
