package app.pointhistory2

import jp.cyrinix.code.model.pointlog.PointLog
import app.repository.PointLogRepository2

class SyneLorUpdateUseCaseImpl(
    private val pointLogRepository: PointLogRepository2
) : SyneLorUpdateUseCase {
    /**
     * No error handling here, so any exception from fetchPointLog reaches the caller. On success,
     * the log is wrapped in a result.
     */
    override suspend fun execute(pointLogId: Long): SyneLorUpdateUseCaseResult {
        val pointLog: PointLog = pointLogRepository.fetchPointLog(pointLogId)
        return SyneLorUpdateUseCaseResult(pointLog)
    }
}
