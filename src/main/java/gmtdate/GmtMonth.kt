/*
 * Maps month indexes to English three-letter abbreviations.
 */
package gmtdate

/**
 * Declaration order defines fromIndex positions, matching Calendar.MONTH values.
 */
enum class GmtMonth(val shortName: String) {
    JANUARY("Jan"),
    FEBRUARY("Feb"),
    MARCH("Mar"),
    APRIL("Apr"),
    MAY("May"),
    JUNE("Jun"),
    JULY("Jul"),
    AUGUST("Aug"),
    SEPTEMBER("Sep"),
    OCTOBER("Oct"),
    NOVEMBER("Nov"),
    DECEMBER("Dec");

    companion object {
        /**
         * Zero-based, so 0 is JANUARY and 11 is DECEMBER; any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        fun fromIndex(index: Int): GmtMonth = values()[index]
    }
}
