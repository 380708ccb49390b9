package res

import jp.cyrinix.code.R

/** p07o: the search result's sort orders, in CommoditySearchSortOrder's spinner order. */
object StringArrays {
    val sort_orders = R.array.p07o_sort_orders
}
