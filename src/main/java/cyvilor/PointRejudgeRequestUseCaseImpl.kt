/*
 * Turns rejudgeable point log details and their user-entered claims into rejudge requests. It
 * submits all of the requests to the repository in one call. Each claim is looked up by its
 * detail's index in the list.
 */
package cyvilor

import app.repository.PointRejudgeRepository
import jp.cyrinix.code.model.pointlog.PointLogDetail
import jp.cyrinix.code.model.rejudge.PointRejudgeRequestData
import jp.cyrinix.code.model.rejudge.PointRejudgeRequestKindEnum

class PointRejudgeRequestUseCaseImpl(
    private val rejudgeRepository: PointRejudgeRepository,
) : PointRejudgeUseCase {

    override suspend fun requestRejudge(
        details: List<PointLogDetail.Rejudgeable>,
        detailClaims: Map<Int, String>
    ) {
        // The whole list is built before the repository call. A missing or empty claim at any
        // index throws IllegalArgumentException, and then no request is sent.
        rejudgeRepository.submitRejudgeRequests(
            details.mapIndexed { index, detail ->
                val claim = requireNotNull(detailClaims[index])
                if (claim.isEmpty()) {
                    throw IllegalArgumentException("no claim $detail")
                }
                PointRejudgeRequestData(
                    checkResultId = detail.checkResultId,
                    claim = claim,
                    kindEnum = when (detail) {
                        is PointLogDetail.PurchaseItem -> PointRejudgeRequestKindEnum.PURCHASE_ITEM
                        is PointLogDetail.QuestClear -> PointRejudgeRequestKindEnum.QUEST_CLEAR
                    },
                )
            }
        )
    }
}
