package app.calendar

/**
 * What the calendar pager tells each month page.
 */
interface CalendarMonthCallbacks {
    fun onScrollProgress(progress: Float)
    fun onRetry()
}
