package app.resources

import jp.cyrinix.code.R

/**
 * Menu resources under the names the code uses.
 */
object MenuIds {
    @JvmField
    val image_pager = R.menu.image_pager
    // p05c: the survey's free-answer screen
    val doneMenu = R.menu.p05c_enquete_done
    // p04e: the API endpoint screen
    val Endpoint = R.menu.p04e_endpoint
}
