/*
 * One income record, with its id, the earning date as a string, an integer value, an optional memo
 * and category, and a creation time.
 */
package jp.cyrinix.code.api.response.income

import java.util.Date

data class IncomeV2ResponseItem(
    val id: Long,
    val earnedOn: String,
    val value: Int,
    val memo: String?,
    val category: IncomeV2CategoryResponseItem?,
    val createdAt: Date
)
