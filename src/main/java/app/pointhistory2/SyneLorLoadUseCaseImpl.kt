/*
 * Builds a flow that pairs a point-log list with every value from an observed count. The logs are
 * loaded once, when execute is called, not when the flow is collected. Each later emission of
 * observeFavoriteCount reuses that same list.
 */
package app.pointhistory2

import jp.cyrinix.code.model.pointlog.PointLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.repository.BadgeCountRepository
import app.repository.PointLogRepository

class SyneLorLoadUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val messageRepository: PointLogRepository
) : LoadUseCase {
    override suspend fun execute(pointLogId: Long): Flow<SyneLorLoadUseCaseResult> {
        // ポイントログを即時取得
        val pointLogs = messageRepository.loadPointLogs(pointLogId)

        // ポイント残高は監視
        val favoriteCountFlow = pointRepository.observeFavoriteCount()

        // 取得したポイントログをフローに流し込む
        return PointLogFlow(favoriteCountFlow, pointLogs)
    }

    /**
     * Cold flow: each collect subscribes to source again, and every result carries the same
     * pointLogs list.
     */
    private class PointLogFlow(
        private val source: Flow<Int>,
        private val pointLogs: List<PointLog>
    ) : Flow<SyneLorLoadUseCaseResult> {
        override suspend fun collect(collector: FlowCollector<SyneLorLoadUseCaseResult>) {
            source.collect(PointLogFlowCollector(collector, pointLogs))
        }

        private class PointLogFlowCollector<T>(
            private val collector: FlowCollector<SyneLorLoadUseCaseResult>,
            private val pointLogs: List<PointLog>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // T is inferred as Int here, because source is Flow<Int>. The cast to Number
                // therefore holds, and toInt returns the value unchanged.
                collector.emit(SyneLorLoadUseCaseResult((value as Number).toInt(), pointLogs))
            }
        }
    }
}
