/*
 * Pairs a result string with the calendar contents it carries.
 */
package jp.cyrinix.code.api.response.calendar

data class CalendarResponse(
    val result: String,
    val contents: CalendarResponseContents
)
