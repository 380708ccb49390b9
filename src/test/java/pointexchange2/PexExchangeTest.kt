/*
 * Exercises the point-exchange use cases from Koin against ServerApp for a fresh user credited
 * with 1000 points. A member number is registered, badge counts are refreshed, and OnCreateUseCase
 * is expected to give the balance with the number in groups of four. An exchange through
 * ExchangeUseCase must then lower the approved balance. Card numbers go through
 * WaonNumberEditUpdateUseCase, which throws distinct exceptions for the two kinds of refusal. The
 * card exchange sends the user's birthday with the points taken, then reads the remaining balance
 * back through StateProvider.
 */
package pointexchange2

import app.data.api.DayDataSource
import app.data.api.ItemProvider
import app.data.api.PointExchangeWaonV2OnCreateUseCaseResult
import app.data.api.StateProvider
import app.repository.BadgeCountRepository
import dravinex.usecase.DorleTroV2RegisterUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.Earned
import usecase.waonnumber.WaonNumberEditUpdateUseCase
import usecase.waonnumber.WaonNumberEditV2JmbWaonNumberException
import usecase.waonnumber.WaonNumberEditV2ValidationException

@RunWith(RobolectricTestRunner::class)
class PexExchangeTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Takes the Koin context first, then starts the server and signs in a fresh user whose account
     * Earned credits with 1000 points, so every test starts from that balance.
     */
    private fun start() = GlobalContext.get().also {
        ServerApp.start()
        Earned.points(ServerApp.signIn("pex-" + System.nanoTime()), 1000)
    }

    @Test
    fun registeredMemberNumberShowsGroupedAndAnExchangeTakesThePoints() {
        val koin = start()
        runBlocking { koin.get<DorleTroV2RegisterUseCase>().execute("1234567812345678") }
        // Badge counts are refreshed after registering, before the screen state is read.
        runBlocking { koin.get<BadgeCountRepository>().refreshBadgeCounts() }
        val screen = runBlocking { koin.get<OnCreateUseCase>().execute().first() }
        // 16 digits come back as four groups of four separated by spaces, beside the full 1000
        // points.
        assertEquals(PointExchangePexV2OnCreateUseCaseResult(1000, "1234 5678 1234 5678"), screen)

        runBlocking { koin.get<ExchangeUseCase>().execute(500) }
        // Exchanging 500 of the 1000 points leaves 500 approved.
        assertEquals(500, runBlocking { koin.get<OnCreateUseCase>().execute().first() }.approvedTamaruPoint)
    }

    @Test
    fun cardNumbersOutsideTheFormatOrInTheReservedRangeAreRefused() {
        val edit = start().get<WaonNumberEditUpdateUseCase>()
        // The first number fails format validation, the second is refused with the reserved-range
        // exception, and the third returns without throwing, which is all that line checks.
        assertThrows(WaonNumberEditV2ValidationException::class.java) { runBlocking { edit.execute("6900150000000001") } }
        assertThrows(WaonNumberEditV2JmbWaonNumberException::class.java) { runBlocking { edit.execute("6900177000000001") } }
        runBlocking { edit.execute("6900170000000001") }
    }

    @Test
    fun cardExchangeWithTheBirthdayTakesThePoints() {
        val koin = start()
        runBlocking { koin.get<WaonNumberEditUpdateUseCase>().execute("6900190000000002") }
        runBlocking { koin.get<BadgeCountRepository>().refreshBadgeCounts() }
        val birthday = runBlocking { koin.get<ItemProvider>().getItems() }
        // The birthday read through ItemProvider is sent along with the 600 points exchanged.
        runBlocking { koin.get<DayDataSource>().fetchDay(600, birthday!!.birthday) }
        val screen = runBlocking { koin.get<StateProvider>().getState()!!.first() }
        // 1000 − 600 leaves 400, and the card number is grouped in fours like the member number.
        assertEquals(PointExchangeWaonV2OnCreateUseCaseResult(400, "6900 1900 0000 0002"), screen)
    }
}
