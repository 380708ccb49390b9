/*
 * Wraps exactly one IncomeV2ResponseItem under the income field, never a list.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2ResponseContents constructor(
    val income: IncomeV2ResponseItem
)
