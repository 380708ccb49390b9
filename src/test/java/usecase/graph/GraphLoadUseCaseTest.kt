/*
 * Checks which book month the graph use case treats as current when months start on day 25. The
 * app signs in, an income is added on 28 May, and a clock fixed at 10 June noon is passed to the
 * use case along with two dependencies from Koin.
 */
package usecase.graph

import analytics.CurrentTimeGetter
import app.preference.PreferenceStore
import app.repository.IncomeV2Repository
import java.util.Calendar
import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class GraphLoadUseCaseTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun beforeTheStartDayTheCurrentMonthShowsThePreviousBookMonth() = runBlocking {
        ServerApp.start()
        ServerApp.signIn("graph1")
        val koin = GlobalContext.get()
        koin.get<PreferenceStore>().setStartDay(25)
        koin.get<IncomeV2Repository>().addIncome(1, 300000L, YMD(2026, 5, 28), "")
        // clear() zeroes every field, so only the set date and time remain, in the local zone;
        // Calendar months count from zero.
        val june10 = Calendar.getInstance().apply { clear(); set(2026, Calendar.JUNE, 10, 12, 0) }.timeInMillis
        val useCase = GraphLoadUseCaseImpl(koin.get(), object : CurrentTimeGetter {
            override fun get() = june10
        }, koin.get())

        // On 10 June the book month that began 25 May is current, so it reads as month 5 and holds
        // the 300000 income from 28 May.
        val early = useCase.execute(LocalDate.of(2026, 6, 10)).summary
        assertEquals(5, early.month)
        assertEquals(300000, early.income)
        // From 25 June the next book month begins, so the month reads 6.
        assertEquals(6, useCase.execute(LocalDate.of(2026, 6, 25)).summary.month)
    }
}
