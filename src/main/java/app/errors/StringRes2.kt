/*
 * Re-exposes string resource ids under Kotlin names. Each value is an R.string id, not text, so
 * callers still resolve it through resources.
 */
package app.errors

import jp.cyrinix.code.R

/**
 * String resource ids of the commodity-info items, shop price list and full-screen ad.
 */
object StringRes2 {
    val ad_load_error_message = R.string.ad_load_error_message
    val ad_load_error_title = R.string.ad_load_error_title
    val affiliateLinkFormat = R.string.affiliate_link_format
    val amazonName = R.string.amazon_name
    /**
     * Points at the commodity-info close string specifically.
     */
    val close = R.string.commodity_info_close
    val commodityNameLabel = R.string.commodity_name_label
    val itemLabel = R.string.item_label
    val privoTraImageDescription = R.string.privo_tra_image_description
    val rakutenName = R.string.rakuten_name
    val showMoreLabel = R.string.show_more_label
    val yahooShoppingName = R.string.yahoo_shopping_name
}
