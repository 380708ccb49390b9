/*
 * One itemized line with its commodity, Int price, optional origin and category.
 */
package jp.cyrinix.code.api.response.calendar

data class CalendarResponseItem(
    val id: Long,
    val origin: String?,
    val categoryId: Long?,
    val commodity: CalendarResponseCommodity,
    val enrolledPrice: Int
)
