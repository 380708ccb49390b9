/*
 * An expense line with no commodity; its price is always set, its category may be null, and it
 * carries an adjustment flag.
 */
package jp.cyrinix.code.api.response.expense

data class ExpenseShowResponseNonItem(
        val id: Long,
        val enrolledPrice: Int,
        val category: ExpenseShowResponseCategory?,
        val adjustment: Boolean
)
