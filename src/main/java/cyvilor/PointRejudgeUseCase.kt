/*
 * Suspends while requesting a rejudge of the given details with their claims.
 */
package cyvilor

import jp.cyrinix.code.model.pointlog.PointLogDetail

interface PointRejudgeUseCase {
    suspend fun requestRejudge(details: List<PointLogDetail.Rejudgeable>, detailClaims: Map<Int, String>)
}
