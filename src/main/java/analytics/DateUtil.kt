/*
 * Provides static date helpers: differences in days and milliseconds, a coarse elapsed-time label
 * in seconds, minutes, hours or days, a calendar-year difference, and several fixed Japanese or
 * slash-separated formats. The "from now" variants read the current time from Calendar and pass it
 * to the two-date forms. The top-level Date extensions delegate to those variants.
 */
package analytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日付関連のヘルパー
 *
 */
class DateUtil {
    companion object {
        @JvmField
        val instance: DateUtil = DateUtil()

        @JvmStatic
        fun daysUntil(toDate: Date): Int {
            val currentDate = Calendar.getInstance().time
            return daysBetween(currentDate, toDate)
        }

        @JvmStatic
        fun daysBetween(from: Date, till: Date): Int {
            val millis = millisBetween(from, till)
            // 差分が負の場合はさらに 1 日引く
            val adjustment = if (millis < 0L) -1 else 0
            // Integer division truncates toward zero, and the adjustment then moves negative gaps
            // down. Example: a gap of -1 hour gives 0 and then -1. A gap of exactly -24 hours
            // gives -1 and then -2.
            return (millis / 1000 / 86400).toInt() + adjustment
        }

        @JvmStatic
        fun millisBetween(from: Date, till: Date): Long {
            return till.time - from.time
        }

        @JvmStatic
        fun formatElapsedFromNow(toDate: Date) : String {
            val currentDate = Calendar.getInstance().time
            return formatElapsed(currentDate, toDate)
        }

        @JvmStatic
        fun formatElapsed(from: Date, till: Date) : String {
            // 1分未満は「秒」、1時間未満は「分」、1日未満は「時間」、それ以上は日 に設定
            val unitThresholds = arrayOf(
                intArrayOf(60, 1000),
                intArrayOf(60, 60 * 1000),
                intArrayOf(24, 60 * 60 * 1000),
                intArrayOf(Int.MAX_VALUE, 24 * 60 * 60 * 1000)
            )
            val unitFormats =
                arrayOf("%d秒", "%d分", "%d時間", "%d日")
            val millisBetween = millisBetween(from, till)
            for (i in unitThresholds.indices) {
                val threshold = unitThresholds[i][0]
                val millisPerUnit = unitThresholds[i][1]
                // Each row holds the count at which the next unit takes over, then the
                // milliseconds per unit. Example: 90,000 ms is 90 seconds, which is not under 60,
                // so it becomes 1 minute, which is under 60, giving "1分". A negative gap is
                // already under the first threshold and comes out as negative seconds.
                if (millisBetween / millisPerUnit < threshold) {
                    return String.format(unitFormats[i], millisBetween / millisPerUnit)
                }
            }
            // Reached only when the gap is at least Int.MAX_VALUE days.
            return "しばらく"
        }

        @JvmStatic
        fun yearsFromNow(d: Date): Int {
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val calendar = Calendar.getInstance()
            calendar.time = d
            val specificYear = calendar[Calendar.YEAR]
            // Compares calendar years only, so 31 December against 1 January of the next year
            // counts as 1.
            return specificYear - currentYear
        }

        @JvmStatic
        fun formatMonthDay(date: Date): String {
            return SimpleDateFormat("M月d日", Locale.JAPAN).format(date)
        }

        @JvmStatic
        fun formatJapaneseDateLong(date: Date): String {
            return SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(date)
        }

        @JvmStatic
        fun formatJapaneseDateTime(date: Date): String {
            return SimpleDateFormat("yyyy年M月d日(E) HH:mm", Locale.JAPAN).format(date)
        }

        @JvmStatic
        fun formatJapaneseWeekday(date: Date): String {
            return SimpleDateFormat("yyyy年M月d日(E)", Locale.JAPAN).format(date)
        }

        @JvmStatic
        fun formatDateSlash(date: Date): String {
            return SimpleDateFormat("yyyy/MM/dd", Locale.US).format(date)
        }
    }
}

// The extension forms home's campaign rows call
fun Date.daysUntil(): Int = DateUtil.daysUntil(this)

fun Date.formatElapsedFromNow(): String = DateUtil.formatElapsedFromNow(this)
