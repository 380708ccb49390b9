package app.resources

import jp.cyrinix.code.R

/**
 * String resource ids of the like list and the commodity-info header.
 */
object StringRes2 {
    val barcode_icon = R.string.barcode_icon
    val countIconDescription = R.string.count_icon_description
    val tabYouGot = R.string.tab_you_got
    val tabYouSent = R.string.tab_you_sent
}
