/*
 * Loads one page of point logs filtered to the tamaru-point type with the D_POINT reason, then
 * wraps the page in a result.
 */
package app.pointexchange

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class PointExchangeDPointV2OnLoadHistoryUseCaseImpl(
    private val pointHistoryRepository: PointLogRepository2
) : LoadHistoryUseCase {

    override suspend fun execute(cursor: String?): PointExchangeDPointV2OnLoadHistoryUseCaseResult {
        // The cursor is forwarded unchanged, null included, so the caller drives paging. The fixed
        // 40 is sent on every call.
        val pointLogsData = pointHistoryRepository.fetchPointLogs(
            PointLogTypeEnum.TAMARU_POINT,
            PointLogReasonableTypeEnum.D_POINT,
            cursor,
            40
        )
        return PointExchangeDPointV2OnLoadHistoryUseCaseResult(pointLogsData)
    }
}
