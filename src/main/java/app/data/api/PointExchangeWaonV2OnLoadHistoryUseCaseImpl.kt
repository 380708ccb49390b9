/*
 * Fetches one page of point-log history, limited to tamaru-point entries with the WAON reason
 * type. The cursor is passed through unchanged. The repository's data is wrapped in a result
 * object.
 */
package app.data.api

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class PointExchangeWaonV2OnLoadHistoryUseCaseImpl(
    private val pointHistoryRepository: PointLogRepository2
) : DateParser {

    /**
     * oldAfterId goes to the repository as is, including null.
     */
    override suspend fun parse(oldAfterId: String?) : PointExchangeWaonV2OnLoadHistoryUseCaseResult {
        return PointExchangeWaonV2OnLoadHistoryUseCaseResult(
            pointHistoryRepository.fetchPointLogs(
                PointLogTypeEnum.TAMARU_POINT,
                PointLogReasonableTypeEnum.WAON,
                oldAfterId,
                40,
            )
        )
    }
}
