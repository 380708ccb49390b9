package layouts

import jp.cyrinix.code.R

/**
 * Row layouts of the search-history list, under the names its items use.
 */
object ViewTypes {
    @JvmField
    val EMPTY_ITEM = R.layout.search_history_empty

    @JvmField
    val FOOTER_ITEM = R.layout.search_history_header

    @JvmField
    val KEYWORD_HISTORY_ITEM = R.layout.keyword_history_item
}
