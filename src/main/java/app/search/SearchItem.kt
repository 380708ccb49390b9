/*
 * A search list row is either a commodity, with its position counted both with and without ads, or
 * an ad slot.
 */
package app.search

import jp.cyrinix.code.model.commoditysearch.SearchCommodity

sealed class SearchItem {
    data class CommodityItem(
        val searchCommodity: SearchCommodity,
        val indexWithAd: Int,
        val indexWithoutAd: Int,
    ) : SearchItem()
    data class AdItem(val index: Int, val adIndex: Int) : SearchItem()
}
