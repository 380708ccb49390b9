package app.resources

import jp.cyrinix.code.R

/** The search result's commodity row layout. */
object ViewTypes {
    val binding = R.layout.search_commodity_item
}
