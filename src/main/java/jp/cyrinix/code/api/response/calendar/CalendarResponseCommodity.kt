/*
 * Holds a commodity's name, with a maker name that may be null.
 */
package jp.cyrinix.code.api.response.calendar

data class CalendarResponseCommodity(
    val makerName: String?,
    val name: String
)
