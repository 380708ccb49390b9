/*
 * Fetches calendar purchase contents for the range getMonthRange returns for a date, sending the
 * range bounds as zero-padded date strings and rethrowing failures through translateError.
 */
package data.remote

import remote.ApiService
import analytics.CalendarRangeProvider
import api.ExceptionMapper
import jp.cyrinix.code.api.response.calendar.CalendarResponseContents
import java.util.Locale

class CalendarRemoteDataStoreImpl(
    private val service: ApiService,
    private val calendarRangeHelper: CalendarRangeProvider
) : CalendarService, ExceptionMapper {

    override suspend fun fetchCalendar(year: Int, month: Int, day: Int): CalendarResponseContents =
        calendarRangeHelper.getMonthRange(year, month, day).run {
            try {
                // Locale.ROOT keeps ASCII digits on any device locale; year 2024, month 3, day 5
                // formats as "2024-03-05".
                val startDate = "%04d-%02d-%02d".format(Locale.ROOT, gteq.year, gteq.month, gteq.day)
                val endDate = "%04d-%02d-%02d".format(Locale.ROOT, lt.year, lt.month, lt.day)
                service.getCalendarPurchases(startDate, endDate).contents
            } catch (e: Throwable) {
                throw translateError(e)
            }
        }
}
