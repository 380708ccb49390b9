/*
 * Signs a fresh user in to ServerApp and earns points of two kinds. It then checks that the
 * coin-history use cases from Koin count and list only the "code_point" earning.
 */
package app.coin.history

import app.repository.BadgeCountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Earned

@RunWith(RobolectricTestRunner::class)
class CoinHistoryTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun coinHistoryShowsTheCoinBalanceAndOnlyCoinLogs() {
        ServerApp.start()
        // The nanoTime suffix gives each run its own user, so points from earlier runs do not leak
        // in.
        val token = ServerApp.signIn("coin-history-" + System.nanoTime())
        Earned.points(token, 30, "code_point")
        Earned.points(token, 500)
        val koin = GlobalContext.get()
        // Badge counts are refreshed before the balance is read through the on-create use case.
        runBlocking { koin.get<BadgeCountRepository>().refreshBadgeCounts() }
        val coins = runBlocking { koin.get<CoinHistoryOnCreateUseCase>().execute().first() }
        // The balance is 30, not 530: the 500 earned without the "code_point" type is not counted
        // as coin.
        assertEquals(30, coins.coin)
        val logs = runBlocking { koin.get<CoinHistoryLoadUseCase>().execute(null) }.coinHistoryListResult.pointLogs
        assertEquals(listOf(30), logs.map { it.value })
    }
}
