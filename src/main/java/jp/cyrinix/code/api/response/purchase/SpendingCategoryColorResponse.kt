/*
 * Spending category id and name paired with a code string.
 */
package jp.cyrinix.code.api.response.purchase

data class SpendingCategoryColorResponse(
    val id: Long,
    val name: String,
    val code: String,
)
