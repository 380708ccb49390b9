/*
 * Checks that an income added through the repository appears in the view model's list for its
 * month. The list's value, date and category name are checked after the state fills in.
 */
package viewmodel.incomes

import app.repository.IncomeV2Repository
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
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class IncomesViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun addedIncomeIsListedWithTheIncomesOfItsMonth() {
        ServerApp.start()
        ServerApp.signIn("incomes1")
        val koin = GlobalContext.get()
        // Category id 1 is listed under the name asserted below.
        runBlocking { koin.get<IncomeV2Repository>().addIncome(1, 280000L, YMD(2026, 11, 25), "salary") }
        val viewModel = koin.get<IncomesViewModel>()

        // Any date in November selects the month, so the income of 25 November must be listed.
        viewModel.load(LocalDate.of(2026, 11, 1))
        // The summary comes from the stand-in off the main thread; the state follows on the main looper.
        for (i in 0 until 300) {
            // Up to 300 turns of 10 ms give about three seconds; if the list is still empty,
            // single() below throws.
            ShadowLooper.idleMainLooper()
            if (viewModel.getState().value!!.incomes.isNotEmpty()) break
            Thread.sleep(10)
        }

        val income = viewModel.getState().value!!.incomes.single()
        assertEquals(280000, income.value)
        assertEquals(YMD(2026, 11, 25), income.date)
        assertEquals("給与", income.category)
    }
}
