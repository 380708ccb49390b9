/*
 * Formats dates as text, either in a fixed Japanese year-month-day form through SimpleDateFormat
 * or with a caller-supplied pattern in Tokyo time.
 */
package analytics

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

class DateFormatter {
    companion object {
        @JvmStatic
        fun formatJapaneseDate(date: Date): String {
            return SimpleDateFormat("yyyy年M月d日", Locale.JAPAN).format(date)
        }

        @JvmField
        val instance = DateFormatter()
    }

    fun formatDate(date: Date, pattern: String): String {
        // The zone is fixed, so the output does not follow the device's time zone setting.
        val timeZone = ZoneId.of("Asia/Tokyo")
        return date.toInstant().atZone(timeZone).format(DateTimeFormatter.ofPattern(pattern))
    }
}
