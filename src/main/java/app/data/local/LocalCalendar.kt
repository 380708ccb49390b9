/*
 * Pairs a list of calendar expenses with a list of calendar incomes.
 */
package app.data.local

import app.db.entity.LocalCalendarExpense
import app.db.entity.LocalCalendarIncome

data class LocalCalendar(
    val expenses: List<LocalCalendarExpense>,
    val incomes: List<LocalCalendarIncome>
)
