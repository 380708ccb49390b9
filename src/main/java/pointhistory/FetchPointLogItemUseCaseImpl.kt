/*
 * Fetches one point log by its id from PointLogRepository2 and wraps it in
 * FetchPointLogItemResult; it suspends during the repository call and lets any exception from it
 * propagate.
 */
package pointhistory

import app.repository.PointLogRepository2

class FetchPointLogItemUseCaseImpl(val pointLogRepository: PointLogRepository2) :
    FetchPointLogItemUseCase {
    override suspend fun fetchPointLogItem(pointLogId: Long): FetchPointLogItemResult {
        val pointLog = pointLogRepository.fetchPointLog(pointLogId)
        return FetchPointLogItemResult(pointLog)
    }
}
