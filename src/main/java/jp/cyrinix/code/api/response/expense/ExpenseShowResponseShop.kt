/*
 * The shop attached to an expense, with a non-null id, phone number and name.
 */
package jp.cyrinix.code.api.response.expense

data class ExpenseShowResponseShop(
        val id: Long,
        val phoneNumber: String,
        val name: String
)
