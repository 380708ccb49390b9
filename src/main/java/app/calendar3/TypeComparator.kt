/*
 * Wraps another comparator; when it returns zero, items are ordered by ascending type value
 * instead.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.CalendarItem

internal class TypeComparator(
    private val comparator: Comparator<CalendarItem>
) : Comparator<CalendarItem> {
    override fun compare(o1: CalendarItem, o2: CalendarItem): Int =
        comparator.compare(o1, o2).takeIf {
            it != 0
        } ?: compareValues(o1.type.value, o2.type.value)
}
