/*
 * Loads the point history for the TAMARU_POINT log type, passing the optional search query through
 * to the repository and wrapping the returned data.
 */
package pointhistory

import app.repository.PointLogRepository2
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class PointHistoryLoadUseCaseImpl(val pointHistoryRepository: PointLogRepository2) : LoadUseCase {
    override suspend fun load(query: String?): PointHistoryLoadResult {
        // Only the query varies between calls; the log type, the null second argument and 40 are
        // fixed for every load.
        val pointHistoryList = pointHistoryRepository.fetchPointLogs(
            PointLogTypeEnum.TAMARU_POINT,
            null,
            query,
            40,
        )
        return PointHistoryLoadResult(pointHistoryList)
    }
}
