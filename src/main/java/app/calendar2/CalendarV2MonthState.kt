/*
 * Month view state; by default not loading, with no rows, no error and no day selected.
 */
package app.calendar2

import jp.cyrinix.code.model.YMD

data class CalendarV2MonthState(
    val loading: Boolean = false,
    val calendarRowList: CalendarRowList? = null,
    val error: LoadError = LoadError.NO_ERROR,
    val selectedDay: YMD? = null,
)
