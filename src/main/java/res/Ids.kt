/*
 * AppCompat SearchView ids reach the query's inner views; the remaining fields are app view ids.
 */
package res

import jp.cyrinix.code.R

/**
 * The search field's own children inside AppCompat's SearchView.
 */
object Ids {
    val queryBackground = R.id.search_plate
    val queryFrame = R.id.search_edit_frame
    val queryText = R.id.search_src_text

    val menu_delete = R.id.menu_delete
    /**
     * All three detailed_switch names resolve to R.id.toggle, so they find the same view.
     */
    val detailed_switch = R.id.toggle
    val detailed_switch_label = R.id.toggle
    val detailed_switch_toggle = R.id.toggle
    val guide_close = R.id.guide_close
}
