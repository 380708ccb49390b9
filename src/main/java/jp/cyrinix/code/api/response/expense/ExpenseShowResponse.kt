/*
 * Top-level expense detail response that pairs a result string with its contents.
 */
package jp.cyrinix.code.api.response.expense

data class ExpenseShowResponse(
        val result: String,
        val contents: ExpenseShowResponseContents
)
