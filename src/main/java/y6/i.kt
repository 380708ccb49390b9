package y6

/**
 * The row type CommodityListBuilder hands out under its renamed library name; its rows are
 * Groupie rows and the app's own rows, whose shared base here is the app's list row.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias i<T> = recycler.AdapterItem
