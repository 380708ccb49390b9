/*
 * Holds a start and end day pair, as built by DayRangeResolverImpl.
 */
package app.calendar3

import jp.cyrinix.code.model.YMD

data class CalendarRangeEQLT(
    val start: YMD,
    val end: YMD,
)
