/*
 * Opens the category list for id 1003 after seeding one photo review. It waits for the purchase
 * ranking to leave START and PROGRESS and checks that the review ranking is still at START. It
 * then selects the review tab and waits for that ranking to reach SUCCESS. The view model is read
 * by reflection from the activity's private lazy delegate, so renaming that property breaks the
 * test.
 */
package jp.cyrinix.code.view.lanbenix

import android.os.Looper
import app.lanbenix.RankingEvent
import app.lanbenix.RankingListItem
import app.lanbenix.SearchViewModel
import app.review.like.RankingTab
import jp.cyrinix.code.model.lazylist.CodePagingState
import jp.cyrinix.code.view.nodeWithText
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** The category list loads the purchase ranking at once, and the review ranking once its tab is chosen. */
@RunWith(RobolectricTestRunner::class)
class LanbeNixActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun reviewTabLoadsTheReviewRanking() {
        ServerApp.start()
        ServerApp.signIn("ranking-" + System.nanoTime())
        // Seeds a review for 1003, the same id the screen is opened with and the id the ranking's
        // first commodity must carry.
        Earned.photoReview(1003, "good", "https://img.invalid/r.jpg", 1)
        val activity = Robolectric.buildActivity(
            LanbeNixActivity::class.java,
            LanbeNixActivity.newIntent(RuntimeEnvironment.getApplication(), 1003, "飲料"),
        ).setup().get()
        assertNotNull(activity.nodeWithText("飲料"))
        // Lazy rows carry no semantics under Robolectric here: the screen's own view model holds them.
        @Suppress("UNCHECKED_CAST")
        val viewModel = (LanbeNixActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(activity) as Lazy<SearchViewModel>).value
        // Any state past START and PROGRESS ends the wait, including a failure, because the check
        // that follows is only about the review ranking staying unloaded.
        waitFor { viewModel.state.value!!.byPurchase.pagingState.takeIf { it != CodePagingState.START && it != CodePagingState.PROGRESS } }
        // START shows that the review ranking is not fetched until its tab is chosen.
        assertEquals(CodePagingState.START, viewModel.state.value!!.byReview.pagingState)

        viewModel.dispatch(RankingEvent.SelectRankingTab(RankingTab.BY_REVIEW))
        val review = waitFor { viewModel.state.value!!.byReview.takeIf { it.pagingState == CodePagingState.SUCCESS } }
        // Items of other kinds are filtered out, and the first commodity item must be the reviewed
        // one.
        assertEquals(1003L, review.items.filterIsInstance<RankingListItem.RankingCommodityItem>().first().rankingCommodity.id)
    }

    /**
     * Returns the first non-null value of read, moving the looper clock 20 ms between tries. After
     * 500 tries it reads once more, and the !! throws if the value is still null.
     */
    private fun <T> waitFor(read: () -> T?): T {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(10)
        }
        return read()!!
    }
}
