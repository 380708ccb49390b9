/*
 * Immutable state for a graph screen: a date range, income, expense and balance totals, category
 * summaries and incomes, plus progress and error states. Every field has a default, so
 * GraphUiModel() gives an empty starting state.
 */
package app.graph

import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.income.Income
import jp.cyrinix.code.model.summary.SummaryCategory

data class GraphUiModel(
    val progress: ViewMode = ViewMode.Idle,
    val level: Int = 1,
    val from: YMD? = null,
    val to: YMD? = null,
    val income: Int = 0,
    val expense: Int = 0,
    val balance: Int = 0,
    val categories: List<SummaryCategory> = emptyList(),
    val incomes: List<Income> = emptyList(),
    val error: LoadState = LoadState.Empty,
)
