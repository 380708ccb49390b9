/*
 * Pairs a result string with contents that wrap the list of incomes.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2ListResponse constructor(
    val result: String, // 処理結果
    val contents: IncomeV2ListResponseContents
)
