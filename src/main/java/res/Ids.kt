package res

import jp.cyrinix.code.R

/**
 * The search field's own children inside AppCompat's SearchView.
 */
object Ids {
    val queryBackground = R.id.search_plate
    val queryFrame = R.id.search_edit_frame
    val queryText = R.id.search_src_text
}
