/*
 * Pairs a result string with contents that wrap exactly one income item.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2Response constructor(
    val result: String, // 処理結果
    val contents: IncomeV2ResponseContents
)
