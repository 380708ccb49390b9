package pointhistory

import app.repository.PointLogRepository

class FetchPointLogItemUseCaseImpl(val pointLogRepository: PointLogRepository) :
    FetchPointLogItemUseCase {
    /**
     * Wraps the repository's log unchanged; any repository exception reaches the caller.
     */
    override suspend fun fetchPointLogItem(pointLogId: Long): FetchPointLogItemResult {
        val pointLog = pointLogRepository.fetchPointLog(pointLogId)
        return FetchPointLogItemResult(pointLog)
    }
}
