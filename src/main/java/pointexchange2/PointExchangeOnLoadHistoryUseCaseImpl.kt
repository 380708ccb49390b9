/*
 * Loads point log history filtered to the tamaru point type and the PEX reason type, optionally
 * narrowed by a keyword, and wraps it in a result object.
 */
package pointexchange2

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class PointExchangeOnLoadHistoryUseCaseImpl(
    private val pointHistoryRepository: PointLogRepository2
) : OnLoadHistoryUseCase {
    override suspend fun execute(keyword: String?): PointExchangePexV2OnLoadHistoryUseCaseResult {
        val data = pointHistoryRepository.fetchPointLogs(
            PointLogTypeEnum.TAMARU_POINT,
            PointLogReasonableTypeEnum.PEX,
            keyword,
            40,
        )
        return PointExchangePexV2OnLoadHistoryUseCaseResult(
            pointLogsData = data,
        )
    }
}
