/*
 * Holds one summary's date, income and expense totals, per-category breakdown and end date.
 */
package jp.cyrinix.code.api.response.summary

data class SummaryShowResponseContents(
        val year: Int,
        val month: Int,
        val day: Int,
        val income: Int,
        val expense: Int,
        val categories: List<SummaryShowResponseCategory>,
        val endDate: String
)
