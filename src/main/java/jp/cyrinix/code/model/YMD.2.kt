package jp.cyrinix.code.model

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Clamps the day to the month's length, e.g. 2023-02-30 becomes 2023-02-28; days below 1 pass
 * through unchanged.
 */
fun fixYMD(ymd: YMD): YMD {
    val d = ymd.day
    val lastDayCalendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    // Starting at the epoch (day 1) stops today's day-of-month from rolling a short month into the
    // next before its maximum is read.
    lastDayCalendar.timeInMillis = 0
    lastDayCalendar[Calendar.YEAR] = ymd.year
    lastDayCalendar[Calendar.MONTH] = ymd.month - 1
    val maxD = lastDayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val fixedDay = if (d > maxD) {
        maxD
    } else d
    return YMD(ymd.year, ymd.month, fixedDay)
}

fun fromDate(date: Date, zone: TimeZone? = null): YMD {
    val c = Calendar.getInstance()
    c.time = date
    // Setting the zone after the time keeps the instant but reads its fields in that zone;
    // otherwise the default zone applies.
    if (zone != null) {
        c.timeZone = zone
    }
    return YMD(
        year = c.get(Calendar.YEAR),
        month = c.get(Calendar.MONTH) + 1,
        day = c.get(Calendar.DAY_OF_MONTH)
    )
}

fun now(): YMD {
    return fromDate(Calendar.getInstance().time)
}

/**
 * One month ahead minus a day, clamped: Jan 31 gives Feb 28 or 29, Dec 15 gives Jan 14 next year,
 * a 1st gives its own month's last day.
 */
fun nextMonthEQLT(ymd: YMD): YMD {
    var month = ymd.month + 1
    var year = ymd.year
    var day = ymd.day - 1
    if (day <= 0) {
        // Stay in the current month and use its last day
        month -= 1
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = 0
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    if (month >= 13) {
        year++
        month = 1
    }
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = 0
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month - 1
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    if (day > maxDay) {
        day = maxDay
    }
    return YMD(year = year, month = month, day = day)
}

fun nextMonthEQLT2(ymd: YMD): YMD {
    var month = ymd.month + 1
    var year = ymd.year
    var day = ymd.day - 1
    if (day <= 0) {
        // Stay in the current month and use its last day
        month -= 1
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = 0
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
    if (month >= 13) {
        year++
        month = 1
    }
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = 0
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month - 1
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    if (ymd.day > maxDay) {
        day = maxDay - 1
    }
    return YMD(year = year, month = month, day = day)
}

fun nextMonthLT(ymd: YMD): YMD {
    var month = ymd.month + 1
    var year = ymd.year
    if (month >= 13) {
        year++
        month = 1
    }
    var day = ymd.day
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = 0
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month - 1
    // An overflowing day moves to the 1st of the following month, e.g. Jan 31 gives Mar 1.
    if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
        day = 1
        month += 1
    }

    return YMD(year = year, month = month, day = day)
}

/**
 * Clamps instead, so Jan 31 gives Feb 28 or 29.
 */
fun nextMonthLT2(ymd: YMD): YMD {
    var month = ymd.month + 1
    var year = ymd.year
    if (month >= 13) {
        year++
        month = 1
    }
    var day = ymd.day
    val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = 0
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month - 1
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    if (day > maxDay) {
        day = maxDay
    }
    return YMD(year = year, month = month, day = day)
}

/**
 * Expects year, month, day in that order; any other size gives null.
 */
fun List<Int>.toYMD(): YMD? {
    if (this.size != 3) return null
    return YMD(this[0], this[1], this[2])
}
