package viewmodel

import jp.cyrinix.code.model.commoditysearch.CommoditySearchHistory

/** histories is null until the history is first read. */
data class SearchInputState(
    val histories: List<CommoditySearchHistory>? = null,
)
