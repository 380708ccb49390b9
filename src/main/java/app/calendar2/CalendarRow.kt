/*
 * One calendar row of cells; any cell may be null.
 */
package app.calendar2

data class CalendarRow(val cells:List<CalendarCell?>)
