package resources

import jp.cyrinix.code.R

/**
 * Row layouts of the list items, under the names the items use.
 */
object ViewTypes {
    @JvmField
    val itemError = R.layout.item_error

    @JvmField
    val itemKeywords = R.layout.item_keywords

    // The loading row
    @JvmField
    val itemLoading = R.layout.item_loading

    // A feed ad's row
    @JvmField
    val bonus = R.layout.ad_item
}
