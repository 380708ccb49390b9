/*
 * Holds the state of a commodity search result screen and the one-shot effects it emits. search
 * fetches pages, keeps up to 100 commodities in a private list and rebuilds the displayed items,
 * with forEachItem placing ad slots among them. countItemsUpTo applies the same layout rule to
 * turn item counts into counts that include ads, for click and scroll reporting. The native ad
 * callbacks patch single entries of the state's nativeAds list.
 */
package app.search

import analytics.Analytics
import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.ads2.MaxNativeAdSet as NativeAdSet
import app.android.requireValue
import app.android.update
import app.error.ErrorStateHolder
import app.mvi.EffectSource
import app.search.SearchItem.AdItem
import app.search.SearchItem.CommodityItem
import app.search.SearchResultState.SearchError
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import kotlinx.coroutines.launch
import searchresult.CommoditySearchRepository
import searchresult.CommoditySearchUseCase
import searchresult.PendingSearchLoader
import searchresult.SearchConditionLoader
import searchresult.SearchResultOnRewardContentsClickUseCaseResult
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

/**
 * Observers read screen state from getState and single-delivery effects from getEffects; every
 * state change goes through update, whose lambda receives the current state and returns a copy.
 */
class SearchResultViewModel(private val searchUseCase: CommoditySearchRepository,
                            private val onClickCommodityUseCase: CommoditySearchUseCase,
                            private val onMaxFailedToLoadUseCase: PendingSearchLoader,
                            private val onRewardContentsClickUseCase: SearchConditionLoader,
                            private val fa: Analytics,
                            fc: CrashReporter
) : ViewModel(), EffectSource<SearchResultState, SearchEffect> {
    private val stateLiveData = MutableLiveData(SearchResultState())
    private val events = OneShotLiveData<SearchEffect>()
    override fun getEffects(): EventSource<SearchEffect> = events
    override fun getState(): LiveData<SearchResultState> = stateLiveData

    val errorHandler = ErrorStateHolder(fc)

    /**
     * Commodities gathered over the pages of the current search; buildItems reads this field, so
     * search assigns it before updating the state.
     */
    private var commodities: List<SearchCommodity> = emptyList()

    /**
     * Only grows, and is sent as the offset of the scroll event.
     */
    private var highestIndex = 0

    /**
     * With three commodities the result is commodity 0, commodity 1, AdItem(2, 0), then commodity
     * 2 at position 3.
     */
    private fun buildItems(): List<SearchItem> {
        val previous = mutableListOf<SearchItem>()
        var adIndex = 0
        forEachItem(commodities.size, { indexWithAd, indexWithoutAd ->
            previous.add(CommodityItem(commodities[indexWithoutAd], indexWithAd, indexWithoutAd))
        }, { index ->
            previous.add(AdItem(index, adIndex++))
        })

        return previous
    }

    /**
     * Returns count plus the ad slots forEachItem places for that many items: 13 gives 15 (ads
     * before indices 2 and 12), 2 gives 3 (the trailing ad), 0 gives 0.
     */
    private fun countItemsUpTo(count: Int): Int {
        var counter = count
        forEachItem(count, { _, _ -> }, { _ ->
            counter++
        })
        return counter
    }

    /**
     * Ad slots come before the item at index 2 and every 10 items after it;
     * lists of one or two items get a single ad slot at the end.
     *
     * @param count 1-indexed
     */
    private fun forEachItem(
        count: Int,
        onItem: (itemIndex: Int, indexWithoutAd: Int) -> Unit,
        onAdSpace: (index: Int) -> Unit
    ) {
        var indexWithoutAd = 0
        var indexWithAd = 0
        repeat(count) {
            // Kotlin's % keeps the sign, so indices 0 and 1 give -2 and -1 and never match; the
            // first match is 2, then 12, 22 and so on.
            if ((indexWithoutAd - 2) % 10 == 0) {
                onAdSpace(indexWithoutAd)
                indexWithAd++
            }
            onItem(indexWithAd, indexWithoutAd)

            indexWithoutAd++
            indexWithAd++
        }
        // A list of one or two items never reaches index 2, so its single ad is reported with an
        // index equal to count.
        if (count in 1..2) {
            onAdSpace(indexWithoutAd)
        }
    }

    /**
     * Publishes ChallengeGacha with the deep link when the gacha can be challenged, otherwise
     * Idle.
     */
    fun onRewardContentsClick() = viewModelScope.launch {
        when (val result = onRewardContentsClickUseCase.load()) {
            is SearchResultOnRewardContentsClickUseCaseResult.CanChallengeGacha -> events.publish(
                SearchEffect.ChallengeGacha(
                    result.deepLink
                )
            )
            SearchResultOnRewardContentsClickUseCaseResult.NotChallengeableGacha -> events.publish(
                SearchEffect.Idle
            )
        }
    }

    fun markEndOfList() {
        stateLiveData.update {
            copy(adManagerLoaded = true)
        }
    }

    fun onNativeAdLoaded(index: Int, maxNativeAdSet: NativeAdSet) {
        stateLiveData.update {
            // Only the entry at index is replaced, clearing any earlier failure flag; an index
            // outside nativeAds changes nothing.
            val ads = nativeAds.mapIndexed { i, ad ->
                if (i == index) ad.copy(maxNativeAdSet = maxNativeAdSet, failedToLoad = false)
                else ad
            }
            copy(
                nativeAds = ads
            )
        }
    }

    fun onMaxFailedToLoad(index: Int) = viewModelScope.launch {
        // The loader is awaited first, then the failure flag and reward image URL are set in one
        // copy.
        val result = onMaxFailedToLoadUseCase.load()
        stateLiveData.update {
            val ads = nativeAds.mapIndexed { i, ad ->
                if (i == index) ad.copy(failedToLoad = true)
                else ad
            }
            copy(
                nativeAds = ads,
                rewardImageUrl = result.rewardImageUrl
            )
        }
    }

    fun onClickCommodity(
        searchCommodity: SearchCommodity,
        searchRequestId: Int,
        page: Int,
        indexWithoutAd: Int
    ) = viewModelScope.launch {
        // countItemsUpTo(indexWithoutAd) counts the commodities before this one plus the ad slots
        // placed among them; each value the flow emits publishes CallCommodityInfo.
        onClickCommodityUseCase.search(
            searchCommodity,
            searchRequestId,
            page,
            countItemsUpTo(indexWithoutAd),
            indexWithoutAd
        )
            .collect {
                events.publish(SearchEffect.CallCommodityInfo(it.commodityId))
            }
    }

    fun reportSearchScroll(firstVisibleIndex: Int, limit: Int, childCount: Int?) {
        // The limit check also rules out division by zero; countPerPage is the page of the first
        // visible row, e.g. index 25 with limit 10 gives 3.
        if (firstVisibleIndex >= 1 && limit >= 1 && childCount != null) fa.logEvent(
            "itemSearchScroll", mapOf(
                "offset" to highestIndex,
                "countPerPage" to (firstVisibleIndex / limit) + 1,
                "count" to countItemsUpTo(childCount)
            )
        )
        events.publish(SearchEffect.NoOp)
    }

    fun updateHighestIndex(lastVisibleIndex: Int) {
        if (highestIndex < lastVisibleIndex) highestIndex = lastVisibleIndex
    }

    fun dismissError() {
        // The switch to OTHER happens only while adManagerLoaded is false.
        if (!stateLiveData.requireValue().adManagerLoaded) {
            stateLiveData.update { copy(adKind = SearchResultFilterType.OTHER) }
        }
    }

    fun search(
        keyword: String,
        sortOrder: CommoditySearchSortOrder,
        cursor: String?,
        isInitialize: Boolean,
        withCondTags: Boolean
    ) = viewModelScope.launch {
        // A missing cursor or an initialize request starts a new search and resets the list;
        // otherwise the current items stay on screen while the next page loads.
        if (cursor == null || isInitialize) {
            commodities = emptyList()
            stateLiveData.update {
                copy(
                    keyword = keyword,
                    count = null,
                    progress = true,
                    items = emptyList(),
                    nextCursor = null,
                    error = SearchError.NoError
                )
            }
        } else {
            stateLiveData.update {
                copy(progress = true, error = SearchError.NoError)
            }
        }
        try {
            val response =
                searchUseCase.searchCommodities(keyword, sortOrder, cursor.takeIf { !isInitialize }, withCondTags)
            var nextCursor: String? = null
            // Old and new commodities are merged and cut at 100: 90 kept plus 20 fetched keeps
            // 100, and no next cursor is set because the list is full.
            commodities = buildList {
                for (newCommodity in commodities + response.searchResult.commodities) {
                    if (size >= 100) break

                    add(newCommodity)
                }
                if (response.searchResult.pageInfo.hasNextPage && size < 100) {
                    nextCursor = response.searchResult.pageInfo.endCursor
                }
            }
            val total = response.searchResult.totalCount.coerceAtMost(100)
            stateLiveData.update {
                copy(
                    // 更新ごとの最大件数も制約がある
                    count = total,
                    progress = false,
                    items = buildItems(),
                    nextCursor = nextCursor,
                    adProfile = response.adProfile,
                    countForItemSearchScrollEvent = total
                )
            }
            response.extMatterEffect?.run {
                events.publish(SearchEffect.ShowExtMatterEffect(this))
            }
        } catch(error: Throwable) {
            // A timeout becomes NetworkError carrying withCondTags, anything else AdError2; after
            // a failed new search the list stays empty, since it was cleared before the request.
            errorHandler.handleError(error)
            stateLiveData.update {
                copy(
                    progress = false,
                    error = when(error) {
                        is ApiTimeoutException -> SearchError.NetworkError(withCondTags)
                        else -> SearchError.AdError2
                    }
                )
            }
        }
    }

    companion object
}
