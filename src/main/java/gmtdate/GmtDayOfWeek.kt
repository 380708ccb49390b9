/*
 * Weekdays in Monday-first order with three-letter names; ordinal order matches fromIndex.
 */
package gmtdate

enum class GmtDayOfWeek(val shortName: String) {
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat"),
    SUNDAY("Sun");

    companion object {
        /**
         * Indexes outside 0..6 throw.
         */
        fun fromIndex(index: Int): GmtDayOfWeek = values()[index]
    }
}
