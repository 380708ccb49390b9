/*
 * Orders calendar items newest first by createdAt, because the arguments are swapped in
 * compareValues.
 */
package app.calendar3

import jp.cyrinix.code.model.calendar.CalendarItem

internal class CreatedAtComparator : Comparator<CalendarItem> {
    override fun compare(o1: CalendarItem, o2: CalendarItem) = compareValues(o2.createdAt, o1.createdAt)
}
