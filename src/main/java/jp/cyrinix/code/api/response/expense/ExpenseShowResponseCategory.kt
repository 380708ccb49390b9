/*
 * A category reference for an expense line, made of an origin string and a numeric id.
 */
package jp.cyrinix.code.api.response.expense

data class ExpenseShowResponseCategory(
        val origin: String,
        val id: Long
)
