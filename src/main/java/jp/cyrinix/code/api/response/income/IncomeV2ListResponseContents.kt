/*
 * Wraps a list of IncomeV2ResponseItem entries under the incomes field.
 */
package jp.cyrinix.code.api.response.income

data class IncomeV2ListResponseContents constructor(
    val incomes: List<IncomeV2ResponseItem>
)
