/*
 * Actions that add a daily-expenses page for a year-month, optionally at a given index.
 */
package app.calendar2

import jp.cyrinix.code.model.expense.YM

sealed class CalendarV2DailyExpensesAction {
    data class AddPage(val yearMonth: YM) : CalendarV2DailyExpensesAction()
    data class AddPageWithIndex(
        val index: Int,
        val yearMonth: YM,
    ) : CalendarV2DailyExpensesAction()
}
