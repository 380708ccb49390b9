/*
 * Computes month and day ranges as YMD pairs and converts their bounds into Dates in the given
 * time zone.
 */
package analytics

import java.util.TimeZone
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.fixYMD
import jp.cyrinix.code.model.nextMonthLT2

class TimeZoneRangeProvider(val timeZone: TimeZone?) : CalendarRangeProvider {
    override fun getLocalMonthRange(year: Int, month: Int, day: Int): CalendarRangeProvider.CalendarRangeLocalTime {
        // Builds the YMD month range first, then converts both ends with the same timeZone.
        val range = getMonthRange(year, month, day)
        return CalendarRangeProvider.CalendarRangeLocalTime(range.gteq.toLocalDate(timeZone), range.lt.toLocalDate(timeZone))
    }

    override fun getLocalDayRange(day: YMD): CalendarRangeProvider.CalendarRangeLocalTime {
        // The end bound is the following day from day.next(), converted the same way as the start.
        return CalendarRangeProvider.CalendarRangeLocalTime(day.toLocalDate(timeZone), day.next().toLocalDate(timeZone))
    }

    override fun getMonthRange(year: Int, month: Int, day: Int): CalendarRangeProvider.CalendarRange {
        // Both bounds are derived from the same date, the start through fixYMD and the end through
        // nextMonthLT2.
        return CalendarRangeProvider.CalendarRange(fixYMD(YMD(year, month, day)), nextMonthLT2(YMD(year, month, day)))
    }
}
