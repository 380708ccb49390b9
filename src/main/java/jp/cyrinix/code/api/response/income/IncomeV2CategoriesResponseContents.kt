/*
 * Wraps the list of IncomeV2CategoryResponseItem entries; the list may be empty.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2CategoriesResponseContents constructor(
    val categories: List<IncomeV2CategoryResponseItem>
)
