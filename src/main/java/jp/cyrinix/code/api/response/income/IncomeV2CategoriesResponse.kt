/*
 * Pairs a result string with contents that hold the list of categories.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2CategoriesResponse constructor(
    val result: String, // 処理結果
    val contents: IncomeV2CategoriesResponseContents
)
