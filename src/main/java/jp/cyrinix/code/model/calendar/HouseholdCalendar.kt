/*
 * Pairs calendar expenses and incomes with two YMD values, gteg and lt.
 */
package jp.cyrinix.code.model.calendar

import jp.cyrinix.code.model.YMD

data class HouseholdCalendar(
    val expenses: List<CalendarExpense>,
    val incomes: List<CalendarIncome>,
    val gteg: YMD,
    val lt: YMD
)
