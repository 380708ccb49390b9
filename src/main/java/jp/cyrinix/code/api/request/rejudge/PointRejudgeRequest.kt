/*
 * Wraps a list of check results, each an id, claim and kind.
 */
package jp.cyrinix.code.api.request.rejudge

data class PointRejudgeRequest(
    val checkResults: List<PointRejudgeRequestItemOrPlayerData>
)
