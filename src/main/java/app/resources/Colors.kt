package app.resources

import jp.cyrinix.code.R

/** Colour ids of the search result's rows. */
object Colors {
    val highlight = R.color.search_highlight
}
