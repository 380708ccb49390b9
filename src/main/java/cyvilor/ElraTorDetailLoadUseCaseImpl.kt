/*
 * Classifies a point log whose points were refused into a rejudge state for its detail view. The
 * log is fetched by id. A purchase log is judged on its one optional detail, and a quest-clear log
 * on all of its details. Each branch returns the state paired with the fetched log. Any other log
 * type throws IllegalArgumentException, and so does a quest-clear log with no details or with a
 * mix of states that matches no case.
 */
package cyvilor

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum

/**
 * ポイント付与を拒否されたポイントログを取得します。
 */
class ElraTorDetailLoadUseCaseImpl(
    private val pointLogRepository: PointLogRepository2,
) : ElraTorDetailLoadUseCase {

    override suspend fun execute(pointLogId: Long): ElraTorDetailLoadUseCaseResult {
        val pointLog = pointLogRepository.fetchPointLog(pointLogId)
        return when (pointLog) {
            is PointLog.PurchaseItem -> {
                // A claim is checked first. A claimed purchase stays on rejudging until
                // rejudgeDone is true and is unapproved after that, even when the detail also has
                // a user-deletion reason. A null detail fails both checks and ends as REJUDGEABLE.
                if (pointLog.detail?.claim != null) {
                    if (pointLog.detail?.rejudgeDone == false) {
                        // 判定中。
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.ON_REJUDGING,
                            pointLog = pointLog,
                        )
                    } else {
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.REJUDGE_UNAPPROVED,
                            pointLog = pointLog,
                        )
                    }
                } else if (pointLog.detail?.isReasonByUserDeletion() == true) {
                    ElraTorDetailLoadUseCaseResult(
                        type = PointLogRejectedDetailTypeEnum.REMOVED_BY_USER,
                        pointLog = pointLog,
                    )
                } else {
                    ElraTorDetailLoadUseCaseResult(
                        type = PointLogRejectedDetailTypeEnum.REJUDGEABLE,
                        pointLog = pointLog,
                    )
                }
            }
            is PointLog.QuestClear -> {
                if (pointLog.details.isEmpty()) {
                    throw IllegalArgumentException("Empty details QuestClear PointLog.")
                }
                when {
                    // The cases are checked in order. A mix of finished and unfinished claims
                    // matches neither this case nor the next.
                    pointLog.details.all {
                        it.claim != null && !it.rejudgeDone
                    } -> {
                        // 判定中。
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.ON_REJUDGING,
                            pointLog = pointLog,
                        )
                    }
                    pointLog.details.all {
                        it.claim != null && it.rejudgeDone
                    } -> {
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.REJUDGE_UNAPPROVED,
                            pointLog = pointLog,
                        )
                    }
                    // One user-deleted detail is enough here, even if other details carry claims.
                    pointLog.details.any { it.isReasonByUserDeletion() } -> {
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.REMOVED_BY_USER,
                            pointLog = pointLog,
                        )
                    }
                    // This case is reached only when no detail was removed by the user, so it
                    // holds only when no detail has a claim. For example, one claimed detail that
                    // is not done, plus one unclaimed detail, fails every case and throws.
                    !pointLog.details.any { it.isReasonByUserDeletion() || it.claim != null } -> {
                        ElraTorDetailLoadUseCaseResult(
                            type = PointLogRejectedDetailTypeEnum.REJUDGEABLE,
                            pointLog = pointLog,
                        )
                    }
                    else -> throw IllegalArgumentException("Invalid QuestClear PointLog.")
                }
            }
            else -> {
                throw IllegalArgumentException(pointLog::class.java.name)
            }
        }
    }
}
