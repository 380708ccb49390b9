/*
 * Triggers a repository fetch for one year and month; the suspend call returns nothing to its
 * caller.
 */
package app.calendar3

import jp.cyrinix.code.model.expense.YM
import app.repository.HouseholdCalendarRepository

class CalendarRefresherImpl(
    private val calendarRepository: HouseholdCalendarRepository,
) : MonthlySummarySource {
    override suspend fun fetchSummary(yearMonth: YM) {
        calendarRepository.fetchMonth(
            yearMonth.year,
            yearMonth.month,
        )
    }
}
