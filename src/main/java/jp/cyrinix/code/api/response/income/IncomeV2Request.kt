/*
 * Groups a date string, Int value, category id and memo into one request.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2Request constructor(
    val date: String,
    val value: Int,
    val categoryId: Long,
    val memo: String
)
