/*
 * Singleton effects with no payload: one to refresh, one to close.
 */
package app.calendar2

sealed class DailyExpensesEffect {
    object Refresh : DailyExpensesEffect()
    object Close : DailyExpensesEffect()
}
