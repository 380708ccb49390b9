/*
 * Checks IncomeV2Repository against the stub server, reading back through ApiService from the same
 * Koin context. The api initializer starts ServerApp and signs in. repository is declared after
 * it, so it resolves only once that has run; swapping the two fields would call
 * GlobalContext.get() before ServerApp.start(). Each month is listed from its first day to the
 * next month's first day.
 */
package app.repository

import jp.cyrinix.code.model.YMD
import kotlinx.coroutines.runBlocking
import network.ServerApp
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.After
import remote.ApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncomeV2RepositoryTest {
    private val api: ApiService = ServerApp.start().let {
        ServerApp.signIn("income1")
        GlobalContext.get().get()
    }
    // As the household book's screens get it: from the app's Koin definitions.
    private val repository: IncomeV2Repository = GlobalContext.get().get()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun addedIncomeIsInItsMonthWithItsCategoryAndAmount() = runBlocking {
        val bonus = repository.listCategories().first { it.name == "賞与" }

        repository.addIncome(bonus.id.toInt(), 250000L, YMD(2026, 12, 10), "winter")

        // December 2026, queried from 2026-12-01 to 2027-01-01, must hold exactly the one income
        // added.
        val month = api.getIncomes("2026-12-01", "2027-01-01").contents.incomes
        assertEquals(1, month.size)
        val income = repository.get(month.single().id)
        assertEquals(250000, income.value)
        assertEquals(bonus.id, income.categoryId)
        assertEquals(YMD(2026, 12, 10), income.date)
        assertEquals("winter", income.memo)
    }

    @Test
    fun updatedIncomeMovesToTheNewDateAndDeletedIncomeLeavesTheMonth() = runBlocking {
        repository.addIncome(1, 1000L, YMD(2026, 11, 5), "")
        val id = api.getIncomes("2026-11-01", "2026-12-01").contents.incomes.single().id

        // Moving the date from 5 November to 31 October takes the income out of the November
        // listing, and the value read back is 1200.
        repository.updateIncome(id, 1, 1200L, YMD(2026, 10, 31), "")
        assertEquals(0, api.getIncomes("2026-11-01", "2026-12-01").contents.incomes.size)
        assertEquals(1200, repository.get(id).value)

        repository.deleteIncome(id)
        assertEquals(0, api.getIncomes("2026-10-01", "2026-11-01").contents.incomes.size)
    }
}
