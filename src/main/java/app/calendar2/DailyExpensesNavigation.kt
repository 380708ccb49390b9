/*
 * A single navigation case, dismissal, held as a payload-free singleton object.
 */
package app.calendar2

sealed class DailyExpensesNavigation {
    object Dismiss : DailyExpensesNavigation()
}
