/*
 * Seeds a photo review for commodity 1003 on the in-process server. It then asks SearchViewModel
 * to load the by-review ranking tab for that commodity's category and polls until the tab's paging
 * leaves START and PROGRESS. The tab must then have succeeded, with commodity 1003 first and at
 * least one ranking commodity item.
 */
package app.lanbenix

import android.os.Looper
import app.review.like.RankingTab
import jp.cyrinix.code.model.lazylist.CodePagingState
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** The category ranking's view model loads a tab's ranking of the commodity's category from the server. */
@RunWith(RobolectricTestRunner::class)
class LanbeNixViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loadsTheReviewRanking() {
        ServerApp.start()
        ServerApp.signIn("ranking-" + System.nanoTime())
        Earned.photoReview(1003, "good", "https://img.invalid/r.jpg", 1)
        val viewModel = GlobalContext.get().get<SearchViewModel>()

        viewModel.dispatch(RankingEvent.Load("飲料", 1003, RankingTab.BY_REVIEW))
        // Up to 500 rounds of idle and 10 ms sleep. Any paging state other than START or PROGRESS
        // ends the wait, a failure included, and the SUCCESS check then reports it.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            val paging = viewModel.state.value?.byReview?.pagingState
            if (paging != CodePagingState.START && paging != CodePagingState.PROGRESS) break
            Thread.sleep(10)
        }
        val tab = viewModel.state.value!!.byReview
        assertEquals(CodePagingState.SUCCESS, tab.pagingState)
        // The seeded review is the only one, so commodity 1003 heads the list.
        assertEquals(1003L, tab.commodities.first().id)
        assertTrue(tab.items.any { it is RankingListItem.RankingCommodityItem })
    }
}
