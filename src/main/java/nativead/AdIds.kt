package nativead

import jp.cyrinix.code.R

/**
 * Native ad unit id strings of the price lists.
 */
object AdIds {
    val adUnitResId = R.string.p07j_native_ad_unit_id
    val SHOP_PRICE_LIST = R.string.p07j_native_ad_unit_id
}
