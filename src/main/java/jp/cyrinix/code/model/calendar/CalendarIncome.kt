/*
 * Income entry for the calendar with an earning date, price, memo and category name; its type is
 * always INCOME.
 */
package jp.cyrinix.code.model.calendar

import java.util.Date

data class CalendarIncome(
    override val id: Long,
    val earnedAt: Date,
    val price: Int,
    val memo: String,
    val categoryName: String,
    override val createdAt: Date,
) : CalendarItem() {
    override val type: Type
        get() = Type.INCOME
}
