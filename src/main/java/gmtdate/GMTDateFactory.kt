/*
 * Builds GMTDate values from a Calendar: the factory creates a Root-locale GMT Calendar and
 * optionally sets its time, then the extension copies each field out.
 */
package gmtdate

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT_TIMEZONE: TimeZone = TimeZone.getTimeZone("GMT")

fun GMTDate(timestamp: Long? = null): GMTDate =
    Calendar.getInstance(GMT_TIMEZONE, Locale.ROOT)!!.toGMTDate(timestamp)

fun Calendar.toGMTDate(timestamp: Long?): GMTDate {
    // A null timestamp leaves the Calendar at its current time, so GMTDate() means now.
    timestamp?.let { timeInMillis = it }

    val timezoneOffset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)

    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)

    // Calendar counts days from Sunday = 1; shift so that Monday maps to index 0
    val dayOfWeek = GmtDayOfWeek.fromIndex((get(Calendar.DAY_OF_WEEK) + 5) % 7)

    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)

    // Calendar.MONTH is zero-based, January = 0, and passes unchanged to GmtMonth.fromIndex.
    val month = GmtMonth.fromIndex(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)

    return GMTDate(
        seconds,
        minutes,
        hours,
        dayOfWeek,
        dayOfMonth,
        dayOfYear,
        month,
        year,
        timeInMillis + timezoneOffset
    )
}
