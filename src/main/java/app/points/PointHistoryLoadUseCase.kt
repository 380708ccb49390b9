/*
 * Loads point-log history filtered to the TAMARU_POINT type and the AMAZON reason, and wraps the
 * result in a PointHistoryResult.
 */
package app.points

import app.repository.PointLogRepository2
import java.text.ParseException
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum
import kotlin.Throws

/**
 * Amazon 交換のポイント履歴を読み込むユースケース。
 */
class PointHistoryLoadUseCase(private val pointHistoryRepository: PointLogRepository2) : DateParser {

    @Throws(ParseException::class)
    override suspend fun parseDate(date: String?): PointHistoryResult {
        // The date is forwarded unchanged, null included, and this method parses nothing itself.
        val pointLogsData = pointHistoryRepository.fetchPointLogs(
            PointLogTypeEnum.TAMARU_POINT,
            PointLogReasonableTypeEnum.AMAZON,
            date,
            HISTORY_LIMIT
        )
        return PointHistoryResult(pointLogsData)
    }

    companion object {
        /**
         * Passed as the fixed last argument of every fetchPointLogs call.
         */
        private const val HISTORY_LIMIT = 40
    }
}
