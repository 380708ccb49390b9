package res2

import jp.cyrinix.code.R

/**
 * Layout resources under the names the code uses.
 */
object LayoutIds {
    @JvmField
    val constraintToolbar = R.layout.constraint_toolbar

    @JvmField
    val constraintViewToolbar = R.layout.constraint_view_toolbar

    @JvmField
    val linearRecyclerRefresh = R.layout.linear_recycler_refresh
}
