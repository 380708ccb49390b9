/*
 * Calendar fields of a GMT instant plus its millisecond timestamp; ordering uses only that
 * timestamp.
 */
package gmtdate

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: GmtDayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: GmtMonth,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {

    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    companion object {
        // Resolves to the one-argument factory function, giving timestamp 0.
        val EPOCH: GMTDate = GMTDate(0L)
    }
}
