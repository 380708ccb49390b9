/*
 * Carries the summary that the graph use case loaded back to its caller.
 */
package usecase.graph

import jp.cyrinix.code.model.summary.SummaryV2

data class GraphLoadUseCaseResult(
    val summary: SummaryV2
)
