/*
 * Groups income entries with the purchase list held under term.
 */
package jp.cyrinix.code.api.response.calendar

import jp.cyrinix.code.api.response.income.IncomeV2ResponseItem

data class CalendarResponseContents(
    val incomes: List<IncomeV2ResponseItem>,
    val term: List<CalendarResponsePurchase>
)
