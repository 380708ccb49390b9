package resources

import jp.cyrinix.code.R

/**
 * Layouts of the list items the purchase-transfer screens show.
 */
object LayoutIds {
    val buttonItem = R.layout.list_button_item
    val dividerItem = R.layout.list_divider_item
    val plainItem = R.layout.plain_item
    val spacerItem = R.layout.list_spacer_item

    /** The redo screen's list uses the same divider and spacer under shorter names. */
    val divider = dividerItem
    val spacer = spacerItem
    val transferDetail = R.layout.transfer_detail
    val transferHeader = R.layout.transfer_header
}
