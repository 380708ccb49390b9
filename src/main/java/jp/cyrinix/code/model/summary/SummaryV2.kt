/*
 * Immutable record pairing a year, month and day with integer income and expense totals, breakdown
 * lists and a nullable end date.
 */
package jp.cyrinix.code.model.summary

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income

data class SummaryV2(
    val year: Int,
    val month: Int,
    val day: Int,
    val income: Int,
    val expense: Int,
    val categories: List<SummaryCategory>,
    val incomes: List<Income>,
    val endDate: YMD?,
)
