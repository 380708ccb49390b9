/*
 * Runs point exchanges against ServerApp with a fresh account holding 1000 points. The balance is
 * read through BadgeCountRepository, and exchanges go through repositories taken from Koin. Each
 * test checks the balance afterwards: a gift-card exchange lowers it and adds a history entry,
 * while refused exchanges leave it at 1000.
 */
package app.points

import api.ApiForbiddenException
import api.ApiUnauthorizedException
import app.repository.BadgeCountRepository
import jp.cyrinix.code.model.pointlog.PointLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Earned

@RunWith(RobolectricTestRunner::class)
class PointExchangeTest {
    private lateinit var balance: BadgeCountRepository

    @Before
    fun signIn() {
        ServerApp.start()
        // A nanoTime suffix gives each test its own account, so points spent in one test never
        // carry into another.
        Earned.points(ServerApp.signIn("points-" + System.nanoTime()), 1000)
        balance = GlobalContext.get().get()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Refreshes first so the value reflects the server after the last exchange, then takes the
     * current value that observeFavoriteCount emits.
     */
    private fun points(): Int = runBlocking { balance.refreshBadgeCounts(); balance.observeFavoriteCount().first() }

    @Test
    fun giftCardExchangeTakesThePointsFromTheBalanceAndJoinsTheHistory() {
        assertEquals(1000, points())
        val exchange = GlobalContext.get().get<PointRepository>()
        runBlocking { exchange.fetchPoints(600, listOf()) }
        assertEquals(400, points())
        // single() below requires the exchange to be the only history entry of the new account.
        val history = runBlocking { GlobalContext.get().get<DateParser>().parseDate(null) }!!.pointLogsData.pointLogs
        val card = history.single() as PointLog.PointExchangeAmazon
        // The entry's value is negative, the points taken, while its detail holds the positive
        // amount: 600 each.
        assertEquals(-600, card.value)
        assertEquals(600, card.details.single().amount)
    }

    @Test
    fun exchangeOfMoreThanTheBalanceOrBelowTheMinimumIsRefused() {
        val exchange = GlobalContext.get().get<PointRepository>()
        // 1500 exceeds the 1000 balance and 400 falls below the minimum; both come back as
        // ApiUnauthorizedException.
        assertThrows(ApiUnauthorizedException::class.java) { runBlocking { exchange.fetchPoints(1500, listOf()) } }
        assertThrows(ApiUnauthorizedException::class.java) { runBlocking { exchange.fetchPoints(400, listOf()) } }
        assertEquals(1000, points())
    }

    @Test
    fun carrierPointExchangeWithoutALinkedAccountIsRefused() {
        val exchange = GlobalContext.get().get<app.pointexchange.ExchangeUseCase>()
        // Without a linked carrier account the server answers ApiForbiddenException and the
        // balance stays unchanged.
        assertThrows(ApiForbiddenException::class.java) { runBlocking { exchange.execute(100) } }
        assertEquals(1000, points())
    }
}
