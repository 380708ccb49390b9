/*
 * Describes one dated expense with its item and non-item lines.
 */
package jp.cyrinix.code.api.response.calendar

import java.util.Date
import jp.cyrinix.code.api.response.expense.ExpenseShowResponseShop

/**
 * Price, shop, channel and comment may be null; both line lists are non-null.
 */
data class CalendarResponsePurchase(
    val expenseId: Long,
    val channelId: Long?,
    val shop: ExpenseShowResponseShop?,
    val comment: String?,
    val purchasedAt: Date,
    val price: Int?,
    val items: List<CalendarResponseItem>,
    val nonItems: List<CalendarResponseNonItem>,
    val createdAt: Date
)
