/*
 * Passes a year-month through to the repository's calendar observation and returns that flow as it
 * is, with no mapping or filtering here.
 */
package app.calendar3

import jp.cyrinix.code.model.expense.YM
import app.repository.HouseholdCalendarRepository

class CalendarMonthObserverImpl(
    private val calendarRepository: HouseholdCalendarRepository,
) : CalendarSource {

    override fun observeCalendar(yearMonth: YM) =
        calendarRepository.observeCalendar(
            yearMonth.year,
            yearMonth.month,
        )
}
