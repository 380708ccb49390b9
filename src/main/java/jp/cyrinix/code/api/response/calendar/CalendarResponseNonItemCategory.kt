/*
 * Category of a non-item line: a numeric id plus a required origin.
 */
package jp.cyrinix.code.api.response.calendar

data class CalendarResponseNonItemCategory(
    val id: Long,
    val origin: String
)
