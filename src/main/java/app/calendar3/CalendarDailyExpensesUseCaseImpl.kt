/*
 * Builds a per-day expense stream. The repository's calendar flow for the year, month and day is
 * wrapped in DailyExpenseFlow, and this object is passed along so the mapping step can look up
 * categories.
 */
package app.calendar3

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.expense.YM
import kotlinx.coroutines.flow.Flow
import app.repository.HouseholdCalendarRepository
import app.repository.SpendingCategoryRepository

class CalendarDailyExpensesUseCaseImpl(
    private val calendarRepository: HouseholdCalendarRepository,
    internal val spendingCategoryRepository: SpendingCategoryRepository,
) : ExpenseSource {

    override fun observeExpenses(
        yearMonth: YM,
        day: YMD,
    ): Flow<DailyExpensesState> = DailyExpenseFlow(
        householdFlow = calendarRepository.observeCalendarFor(
            yearMonth.year,
            yearMonth.month,
            day,
        ),
        useCase = this
    )
}
