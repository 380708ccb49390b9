/*
 * Scroll state of the daily expense list: a calendar index and a top flag.
 */
package app.calendar2

data class CalendarV2DailyExpensesRecyclerViewState(val calendarIndex:Int=Int.MAX_VALUE, val isScrollTop:Boolean=true)
