/*
 * Wraps another comparator and falls back to ascending id order only when that comparator returns
 * zero.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.CalendarItem

internal class IdComparator(
    private val comparator: Comparator<CalendarItem>
) : Comparator<CalendarItem> {
    override fun compare(o1: CalendarItem, o2: CalendarItem): Int =
        comparator.compare(o1, o2).takeIf {
            it != 0
        } ?: compareValues(o1.id, o2.id)
}
