/*
 * Checks the search result view model against a fake repository whose results come from a lambda
 * given per test. A search runs off the test thread, so settled() pumps the main looper until the
 * state's progress flag clears. The assertions then read the final state's items, count, cursor
 * and error. The emphasis parser is checked on its own. GlobalContext.get() needs a running Koin
 * context, which stopApp tears down after each test.
 */
package app.search

import analytics.Analytics
import analytics.CrashReporter
import api.ApiTimeoutException
import app.search.SearchItem.AdItem
import app.search.SearchItem.CommodityItem
import app.search3.EmphasisMarker
import app.search3.EmphasisParser
import jp.cyrinix.code.model.commoditysearch.CommoditySearchResult
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import jp.cyrinix.code.model.pagenation.PageInfo
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import searchresult.CommoditySearchRepository
import searchresult.CommoditySearchUseCase
import searchresult.PendingSearchLoader
import searchresult.SearchConditionLoader
import searchresult.SearchResultSearchUseCaseResult

@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {
    @After
    fun stopApp() {
        // Clears the global Koin context that this test used.
        stopKoin()
    }

    /**
     * Each commodity is rebuilt from its id alone, so an assertion can build commodity(13) again
     * to compare with what the fake returned.
     */
    private fun commodity(id: Long) =
        SearchCommodity(id, "お茶 $id", "メーカー", "", 4.0, "飲料", "お茶", 3)

    /**
     * The lambda receives only the keyword and category code, so sort order and defaultPet have no
     * effect here. Every result carries the ad profile built from null. The click use case yields
     * an empty flow, and both loaders throw if a search ever reaches them.
     */
    private fun viewModel(search: suspend (String, String?) -> CommoditySearchResult): SearchResultViewModel {
        val koin = GlobalContext.get()
        val useCase = object : CommoditySearchRepository {
            override suspend fun searchCommodities(
                keyword: String, sortOrder: CommoditySearchSortOrder, categoryCode: String?, defaultPet: Boolean
            ) = SearchResultSearchUseCaseResult(search(keyword, categoryCode), jp.cyrinix.code.model.ad.AdProfile.fromProfile(null), null)
        }
        return SearchResultViewModel(
            useCase,
            object : CommoditySearchUseCase {
                override fun search(command: SearchCommodity, a: Int, b: Int, c: Int, d: Int) = emptyFlow<searchresult.ClickCommodityResult>()
            },
            object : PendingSearchLoader { override suspend fun load() = throw UnsupportedOperationException() },
            object : SearchConditionLoader { override suspend fun load() = throw UnsupportedOperationException() },
            koin.get<Analytics>(),
            koin.get<CrashReporter>()
        )
    }

    private fun SearchResultViewModel.settled(): SearchResultState {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            // The loop runs at most 300 rounds with 10 ms sleeps, about 3 s. If progress never
            // clears, the last state is returned anyway and the assertions fail on it.
            if (!getState().value!!.progress) break
            Thread.sleep(10)
        }
        return getState().value!!
    }

    @Test
    fun thirteenResultsGetAdSlotsBeforeTheThirdAndTheThirteenth() {
        // There are 13 results, a total of 13 and no next page, so one page holds everything.
        val vm = viewModel { _, _ -> CommoditySearchResult((1L..13L).map(::commodity), 13, PageInfo(false, null)) }
        vm.search("お茶", CommoditySearchSortOrder.BY_PURCHASE, null, isInitialize = true, withCondTags = false)

        val items = vm.settled().items
        // 15 items are 13 commodities plus 2 ads. Commodities 1 and 2 sit at indices 0 and 1, the
        // first ad at 2, commodities 3 to 12 at 3 to 12, the second ad at 13, and commodity 13 at
        // 14, with commodity index 12.
        assertEquals(15, items.size)
        assertEquals(AdItem(2, 0), items[2])
        assertEquals(AdItem(12, 1), items[13])
        assertEquals(CommodityItem(commodity(13), 14, 12), items[14])
    }

    @Test
    fun resultsStopAtAHundredAndPagingEnds() {
        // The server returns 120 results, reports 250 in total and says a page follows.
        val vm = viewModel { _, _ -> CommoditySearchResult((1L..120L).map(::commodity), 250, PageInfo(true, "next")) }
        vm.search("水", CommoditySearchSortOrder.BY_REVIEW, null, isInitialize = true, withCondTags = false)

        val state = vm.settled()
        // The count is cut to 100, not 250, and only 100 commodity rows are kept. The cursor is
        // dropped, so paging ends even though the server reported a next page.
        assertEquals(100, state.count)
        assertEquals(100, state.items.count { it is CommodityItem })
        assertNull(state.nextCursor)
    }

    @Test
    fun timeoutIsANetworkErrorOtherFailuresAreNot() {
        // Only ApiTimeoutException maps to NetworkError(true). The IllegalStateException below
        // maps to AdError2.
        val timeout = viewModel { _, _ -> throw ApiTimeoutException.INSTANCE }
        timeout.search("米", CommoditySearchSortOrder.BY_PURCHASE, null, isInitialize = true, withCondTags = true)
        assertEquals(SearchResultState.SearchError.NetworkError(true), timeout.settled().error)

        val broken = viewModel { _, _ -> throw IllegalStateException("bad response") }
        broken.search("米", CommoditySearchSortOrder.BY_PURCHASE, null, isInitialize = true, withCondTags = true)
        assertEquals(SearchResultState.SearchError.AdError2, broken.settled().error)
    }

    @Test
    fun emphasisTagsBecomeMarkersOverTheDecodedText() {
        // &amp; decodes to &, the real <em>b</em> pair is removed and leaves marker (2, 3) over
        // "b", and the escaped tag survives as literal text. The trailing unclosed real <em> is
        // removed and leaves no marker.
        val parsed = EmphasisParser.parse("a&amp;<em>b</em>c &lt;em&gt;<em>d")
        assertEquals("a&bc <em>d", parsed.text)
        assertEquals(listOf(EmphasisMarker(2, 3)), parsed.markers)
    }
}
