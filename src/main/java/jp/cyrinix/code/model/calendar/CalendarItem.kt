/*
 * Sealed base for calendar entries, each giving an id, a creation date and a Type with its Int
 * value.
 */
package jp.cyrinix.code.model.calendar

import java.util.Date

sealed class CalendarItem {
    enum class Type(val value: Int) {
        EXPENSE(1),
        INCOME(2),
    }

    abstract val id: Long
    abstract val type: Type
    abstract val createdAt: Date
}
