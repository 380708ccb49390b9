package resources

import jp.cyrinix.code.R

/**
 * Layouts of the list items the purchase-transfer screens show.
 */
object LayoutIds {
    val buttonItem = R.layout.p06_button_item
    val dividerItem = R.layout.p06_divider_item
    val plainItem = R.layout.p06_plain_item
    val spacerItem = R.layout.p06_spacer_item

    /** The redo screen's list uses the same divider and spacer under shorter names. */
    val divider = dividerItem
    val spacer = spacerItem
    val transferDetail = R.layout.p06c_transfer_detail
    val transferHeader = R.layout.p06c_transfer_header
}
