package resources

import jp.cyrinix.code.R

/**
 * Row layouts of the list items, under the names the items use.
 */
object ViewTypes {
    @JvmField
    val itemError = R.layout.p01d_item_error

    @JvmField
    val itemKeywords = R.layout.p01d_item_keywords

    // The loading row
    @JvmField
    val itemLoading = R.layout.p05j_item_loading

    // A feed ad's row
    @JvmField
    val bonus = R.layout.p10j_ad_item
}
