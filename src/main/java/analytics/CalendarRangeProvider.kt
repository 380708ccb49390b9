/*
 * Declares month and day range lookups, each returning a pair of bounds named gteq and lt, given
 * either as Dates or as YMD values.
 */
package analytics

import java.util.Date
import jp.cyrinix.code.model.YMD

interface CalendarRangeProvider {
    fun getLocalMonthRange(year: Int, month: Int, day: Int): CalendarRangeLocalTime
    fun getLocalDayRange(day: YMD): CalendarRangeLocalTime
    fun getMonthRange(year: Int, month: Int, day: Int): CalendarRange

    data class CalendarRangeLocalTime(val gteq: Date, val lt: Date)

    data class CalendarRange(val gteq: YMD, val lt: YMD)
}
