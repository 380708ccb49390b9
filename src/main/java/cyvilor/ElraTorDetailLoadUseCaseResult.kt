package cyvilor

import jp.cyrinix.code.model.pointlog.PointLog
import jp.cyrinix.code.model.pointlog.PointLogRejectedDetailTypeEnum

/**
 * ポイント付与を拒否されたポイントログを返す UseCase のレスポンスの型。
 */
data class ElraTorDetailLoadUseCaseResult(
    val type: PointLogRejectedDetailTypeEnum,
    val pointLog: PointLog,
)
