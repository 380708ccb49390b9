/*
 * Carries the search history list emitted by GetSearchHistoryUseCaseImpl.
 */
package app.searchinput

import jp.cyrinix.code.model.commoditysearch.CommoditySearchHistory

data class SearchInputOnCreateUseCaseResult(val searchHistories: List<CommoditySearchHistory>)
