/*
 * Holds month paging flags and an optional range for the calendar.
 */
package app.calendar2

import app.calendar3.CalendarRangeEQLT

data class CalendarV2State(
    val pageMoveEnabled: Boolean = true,
    val range: CalendarRangeEQLT? = null,
    val isNextMonthButtonVisible: Boolean = false,
)
