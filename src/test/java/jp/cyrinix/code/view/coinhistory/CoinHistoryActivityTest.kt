/*
 * Signs in a fresh account, earns two point awards through Earned, refreshes badge counts and
 * opens the coin history from its intent. It then polls the view model until paging succeeds with
 * a balance of 30. Only the award given the code_point kind counts: it is the balance and the
 * single log, and there is no further page.
 */
package jp.cyrinix.code.view.coinhistory

import android.os.Looper
import app.coinhistory.createIntent
import app.repository.BadgeCountRepository
import coinhistory.CoinHistoryViewModel
import jp.cyrinix.code.model.lazylist.CodePagingState
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Earned

/** The coin history screen, opened by its intent, shows the coin balance and the coin logs only. */
@RunWith(RobolectricTestRunner::class)
class CoinHistoryActivityTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun coinHistoryScreenLoadsBalanceAndCoinLogs() {
        ServerApp.start()
        val token = ServerApp.signIn("coin-" + System.nanoTime())
        Earned.points(token, 30, "code_point")
        Earned.points(token, 500)
        runBlocking { GlobalContext.get().get<BadgeCountRepository>().refreshBadgeCounts() }
        val intent = createIntent(RuntimeEnvironment.getApplication(), CoinHistoryCallParam.FromMyPageV3)
        val activity = Robolectric.buildActivity(CoinHistoryActivity::class.java, intent).setup().get()
        val viewModel = activity.getViewModel<CoinHistoryViewModel>()
        // Runs the main looper and sleeps 25 ms per round, up to 200 rounds, until both the paging
        // state and the balance have arrived; if one never does, the asserts below show which.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.state.value
            if (state?.pagingState == CodePagingState.SUCCESS && state.coin == 30) break
            Thread.sleep(25)
        }
        val state = viewModel.state.value!!
        assertEquals(30, state.coin)
        assertEquals(listOf(30), state.pointLogs.map { it.value })
        assertEquals(false, state.hasNext)
    }
}
