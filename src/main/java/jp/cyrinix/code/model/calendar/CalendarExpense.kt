/*
 * Expense entry for the calendar that carries the shop, comment, purchase date, price, category
 * reference and ancestor categories. Its id comes from expenseId, and its type is always EXPENSE.
 */
package jp.cyrinix.code.model.calendar

import java.util.Date
import jp.cyrinix.code.model.purchase.CategoryRef
import jp.cyrinix.code.model.purchase.SpendingCategory

data class CalendarExpense(
    val expenseId: Long,
    val shopName: String,
    val comment: String,
    val purchasedAt: Date,
    val price: Int,
    val categoryRef: CategoryRef,
    val categoryAncestors: List<SpendingCategory>,

    override val createdAt: Date,
) : CalendarItem() {
    override val id: Long
        get() = expenseId
    override val type: Type
        get() = Type.EXPENSE
}
