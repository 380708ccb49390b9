/*
 * A priced line with no commodity; the adjustment flag marks it, category may be null.
 */
package jp.cyrinix.code.api.response.calendar

data class CalendarResponseNonItem(
    val id: Long,
    val category: CalendarResponseNonItemCategory?,
    val enrolledPrice: Int,
    val adjustment: Boolean
)
