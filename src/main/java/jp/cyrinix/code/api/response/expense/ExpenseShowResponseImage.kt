/*
 * An image id with its URL, the element type of both the receipts and images lists.
 */
package jp.cyrinix.code.api.response.expense

data class ExpenseShowResponseImage(
        val id: Long,
        val url: String
)
