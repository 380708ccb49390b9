/*
 * Holds one category as a Long id paired with its name.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2CategoryResponseItem constructor(
    val id: Long,   // カテゴリID
    val name: String // カテゴリ名
)
