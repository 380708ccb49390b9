/*
 * Two show rates, one from the view pager and one from the sheet offset, both defaulting to 1.
 */
package app.calendar2

data class CalendarV2DailyExpensesShowRate(val byViewPager:Float=1f,val sheetOffset:Float=1f)
