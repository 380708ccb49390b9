package app.res.binding

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    @JvmField
    val recycler = R.layout.recycler

    @JvmField
    val searchList = R.layout.search_list
}
