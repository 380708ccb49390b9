package app.resources

import jp.cyrinix.code.R

/**
 * Menu resources under the names the code uses.
 */
object MenuIds {
    @JvmField
    val image_pager = R.menu.image_pager
    // The survey's free-answer screen
    val doneMenu = R.menu.enquete_done
    // The API endpoint screen
    val Endpoint = R.menu.endpoint
}
