package app.calendar

/**
 * What the calendar pager host answers: scroll progress of the pages, a selected page, and back.
 */
interface PagerController {
    fun onPageScrollProgress(progress: Float)
    fun onPageSelectedAt(position: Int)
    /** Returns true when something was closed, so back goes no further. */
    fun onBackPressed(): Boolean
}
