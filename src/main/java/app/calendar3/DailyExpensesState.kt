/*
 * Daily result: Available holds the sorted incomes and expenses, and Unavailable stands for a null
 * calendar.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.CalendarItem

sealed class DailyExpensesState {
    data class Available(
        val items: List<CalendarItem>,
    ) : DailyExpensesState()
    object Unavailable : DailyExpensesState()
}
