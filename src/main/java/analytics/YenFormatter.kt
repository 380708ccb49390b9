package analytics

import java.text.NumberFormat
import java.util.Locale

/** Amounts in yen as the household book shows them: Japanese currency format, e.g. ￥1,200. */
object YenFormatter {
    fun formatYen(value: Int): String = formatYen(value.toLong())

    fun formatYen(value: Long): String = NumberFormat.getCurrencyInstance(Locale.JAPAN).format(value)
}

fun Int.formatYen(): String = YenFormatter.formatYen(this)

fun Long.formatYen(): String = YenFormatter.formatYen(this)
