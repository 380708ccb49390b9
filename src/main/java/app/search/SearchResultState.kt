/*
 * Immutable state of a search results screen: the keyword, total count, loaded rows, paging
 * cursor, ad settings with three native ad slots numbered from one, and an error variant.
 */
package app.search

import jp.cyrinix.code.model.ad.AdProfile

data class SearchResultState(
    val keyword: String = "",
    val count: Int? = null,
    val progress: Boolean = true,
    val items: List<SearchItem> = emptyList(),
    val nextCursor: String? = null,
    val adKind: SearchResultFilterType = SearchResultFilterType.AD_MANAGER,
    val adProfile: AdProfile? = null,
    val adManagerLoaded: Boolean = false,
    val nativeAds: List<SearchResultNativeAd> = listOf(
        SearchResultNativeAd(1), // 1-indexed
        SearchResultNativeAd(2), // 1-indexed
        SearchResultNativeAd(3), // 1-indexed
    ),
    val error: SearchError = SearchError.NoError,
    val rewardImageUrl: String? = null,
    val countForItemSearchScrollEvent: Int? = null
) {
    /**
     * Paging is allowed only when a cursor exists, no load is in progress and no error is set; for
     * example, a cursor with progress false but a NetworkError gives false.
     */
    fun shouldLoadNextPage() = nextCursor != null && progress == false && error is SearchError.NoError

    sealed class SearchError {
        object NoError : SearchError()
        data class NetworkError(val isFirstTimeSearch: Boolean) : SearchError()

        object AdError2 : SearchError()
    }
}
