/*
 * Holds one date string, defaulting to empty, printed as LocalHoliday.
 */
package app.local

/**
 *  祝日
 */
data class Holiday(
    var date: String = "",
) {
    override fun toString(): String {
        return "LocalHoliday(date=$date)"
    }
}
