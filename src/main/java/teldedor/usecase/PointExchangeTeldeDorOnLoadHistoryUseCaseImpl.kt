/*
 * Fetches one page of point logs for a fixed log type and reason type, wrapped in a result object.
 */
package teldedor.usecase

import app.repository.PointLogRepository2
import java.text.ParseException
import jp.cyrinix.code.model.pointlog.PointLogReasonableTypeEnum
import jp.cyrinix.code.model.pointlog.PointLogTypeEnum

class PointExchangeTeldeDorOnLoadHistoryUseCaseImpl(
    private val pointHistoryRepository: PointLogRepository2
) : PointParser {

    /**
     * Passes the caller's offset unchanged, with a page size of 40. A ParseException from the
     * repository propagates to the caller.
     */
    @Throws(ParseException::class)
    override suspend fun parse(offset: String?) =
        PointExchangeTeldeDorOnLoadHistoryUseCaseResult(
            pointLogsData = pointHistoryRepository.fetchPointLogs(
                PointLogTypeEnum.TAMARU_POINT,
                PointLogReasonableTypeEnum.DOT_MONEY,
                offset,
                40
            )
        )

}
