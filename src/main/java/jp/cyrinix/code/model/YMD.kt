/*
 * Holds a calendar date as plain year, 1-based month and day integers, and converts it to and from
 * Calendar, Date, zero-padded text and Android Parcels. Date arithmetic hands the fields to a
 * Calendar, either to normalize them or to measure a month's length, then reads the result back
 * into a new immutable YMD. The constructor accepts any integers; isValidDate reports whether they
 * form a real date, and fixYMD clamps an overlong day. Each top-level nextMonth function handles
 * days the target month lacks differently.
 */
package jp.cyrinix.code.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * 年 月 日をもつクラス
 *
 * @property year 年
 * @property month 月
 * @property day 日
 */
data class YMD(val year: Int,
               val month: Int,
               val day: Int) : Parcelable, Comparable<YMD> {

    /**
     * Reads year, month and day in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun compareTo(other: YMD): Int {
        // Packs each date into one integer, e.g. 2019/3/22 becomes 20190322, so ordering follows
        // the calendar while month and day stay below 100.
        return (year * 10000 + month * 100 + day).compareTo(other.year * 10000 + other.month * 100 + other.day)
    }

    /**
     * 曜日
     */
    val dayOfWeek: Int get() {
        // The default Calendar is lenient, so an impossible date rolls over first, e.g. 2019/2/30
        // gives the weekday of 2019/3/2; the result runs from SUNDAY (1) to SATURDAY (7).
        val c = Calendar.getInstance()
        c.timeInMillis = 0
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month - 1)
        c.set(Calendar.DATE, day)
        return c.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * YMDが有効な日付かを判定
     *
     * @return true: 有効な日付, false: 無効な日付
     */
    val isValidDate: Boolean get() {
        return CREATOR.isValidDate(year, month, day)
    }

    /**
     * 翌日を取得
     *
     * @return 翌日
     */
    fun next(): YMD {
        val c = Calendar.getInstance()
        c.timeInMillis = 0
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month - 1)
        c.set(Calendar.DATE, day)

        // add carries into month and year, e.g. 2019/12/31 becomes 2020/1/1; an impossible date is
        // normalized first, so 2019/2/30 yields 2019/3/3.
        c.add(Calendar.DATE, 1)

        return YMD(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DATE))
    }

    /**
     * 0時0分0秒0ミリの日付型に変換
     *
     * @param zone タイムゾーン
     * @return 日付型
     */
    fun toLocalDate(zone: TimeZone? = null): Date {
        // A null zone means the device default; the time fields are zeroed below because the
        // calendar starts at the current instant.
        val c = if (zone != null) {
            Calendar.getInstance(zone)
        } else {
            Calendar.getInstance()
        }
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month - 1)
        c.set(Calendar.DATE, day)
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)

        return c.time
    }

    /**
     * パディングされた文字列に変換
     *
     * @param divider 区切り文字
     * @return 区切り文字で区切られた年月日の文字列。たとえば[divider]が'/'なら`2019/03/22`
     */
    fun toPadZeroString(divider: String = "/"): String {
        // padStart only lengthens, so YMD(987, 3, 5) with "-" gives 0987-03-05, while a five-digit
        // year keeps all its digits.
        return "${year.toString().padStart(4, '0')}" +
                "$divider${month.toString().padStart(2, '0')}" +
                "$divider${day.toString().padStart(2, '0')}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds YMD's Parcelable creator; it also hosts the range checks.
     */
    companion object CREATOR : Parcelable.Creator<YMD> {
        /**
         * 月が有効なレンジかを判定
         *
         * @param month 判定したい月
         * @return true: 有効な月, false: 無効な月
         */
        fun isValidMonth(month: Int): Boolean {
            return 1 <= month && month < 13
        }

        /**
         * 日が有効なレンジかを判定
         *
         * @param day 判定したい日
         * @return true: 有効な日, false: 無効な日
         */
        fun isValidDayOfMonth(day: Int): Boolean {
            // Accepts 31 for every month, February included; only isValidDate checks the real
            // month length.
            return 1 <= day && day < 32
        }

        /**
         * 年月日が有効な表現かを判定
         *
         * @param y 年
         * @param m 月
         * @param d 日
         * @return true: 有効な年月日, false: 無効な年月日
         */
        fun isValidDate(y: Int, m: Int, d: Int): Boolean {
            val c = Calendar.getInstance()
            c.timeInMillis = 0
            c.set(Calendar.YEAR, y)
            c.set(Calendar.MONTH, m - 1)
            c.set(Calendar.DATE, d)

            // Setting fields does not validate, so validity is judged by reading them back:
            // 2019/2/29 normalizes to 2019/3/1 and fails the month check, while 2020/2/29 survives
            // unchanged.
            return c.get(Calendar.YEAR) == y &&
                    c.get(Calendar.MONTH) == m -1 &&
                    c.get(Calendar.DATE) == d

        }

        /**
         * parcelから年月日オブジェクトを生成
         *
         * @param parcel どこかで作られたparcel
         * @return 年月日オブジェクト
         */
        override fun createFromParcel(parcel: Parcel): YMD {
            return YMD(parcel)
        }

        override fun newArray(size: Int): Array<YMD?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Clamps the day to the month's last day, e.g. 2019/2/31 becomes 2019/2/28 and 2020/2/30 becomes
 * 2020/2/29; a UTC calendar reset to the epoch makes that length depend only on year and month.
 */
fun fixYMD(ymd: YMD): YMD {
    val d = ymd.day
    val lastDayCalendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
    lastDayCalendar.timeInMillis = 0
    lastDayCalendar[Calendar.YEAR] = ymd.year
    lastDayCalendar[Calendar.MONTH] = ymd.month - 1
    val maxD = lastDayCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    val fixedDay = if (d > maxD) {
        maxD
    } else d
    return YMD(ymd.year, ymd.month, fixedDay)
}

/**
 * Changing the zone after setting the time recomputes the fields for that zone, so 2019-03-21
 * 20:00 UTC with Asia/Tokyo gives 2019/3/22.
 */
fun fromDate(date: Date, zone: TimeZone? = null): YMD {
    val c = Calendar.getInstance()
    c.time = date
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
 * Moves one month ahead and one day back, clamped to the target month's end: 2019/3/22 gives
 * 2019/4/21, 2019/1/31 gives 2019/2/28, and 2019/12/15 gives 2020/1/14.
 */
fun nextMonthEQLT(ymd: YMD): YMD {
    var month = ymd.month + 1
    var year = ymd.year
    var day = ymd.day - 1
    // A first-of-month input would become day 0, so it instead maps to the end of its own month,
    // e.g. 2019/3/1 gives 2019/3/31.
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
    // Unlike nextMonthEQLT, this compares the original day and, when it is too long, sets one less
    // than the month end, so 2019/1/29 and 2019/1/31 both give 2019/2/27.
    if (ymd.day > maxDay) {
        day = maxDay - 1
    }
    return YMD(year = year, month = month, day = day)
}

/**
 * Keeps the day number; when the next month is too short, the result jumps to the first of the
 * month after, e.g. 2019/1/31 gives 2019/3/1.
 */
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
    if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
        day = 1
        month += 1
    }

    return YMD(year = year, month = month, day = day)
}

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
    // Clamps instead, so 2019/1/31 gives 2019/2/28 and 2020/1/31 gives 2020/2/29.
    if (day > maxDay) {
        day = maxDay
    }
    return YMD(year = year, month = month, day = day)
}

/**
 * Expects year, month and day in that order and returns null for any other size; the values are
 * not range-checked.
 */
fun List<Int>.toYMD(): YMD? {
    if (this.size != 3) return null
    return YMD(this[0], this[1], this[2])
}
