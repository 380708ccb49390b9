package res

import jp.cyrinix.code.R

/**
 * String arrays under the names the search results use.
 */
object StringArrays {
    val sort_orders = R.array.sort_orders
}
