/*
 * Turns the repository's favorite-count flow into a flow of PointExchangeResult, one result per
 * upstream integer. Nothing is read until a collector subscribes to the flow returned by execute.
 * Each collection subscribes to upstream again.
 */
package teldedor.usecase

import app.repository.BadgeCountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PointExchangeTeldeDorOnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository
) : ExchangeUseCase {

    override fun execute(): Flow<PointExchangeResult> = PointExchangeTeldeDorOnCreateFlow(
        upstream = pointRepository.observeFavoriteCount()
    )

    /**
     * Cold flow wrapper: collect forwards to upstream with a mapping collector that writes into
     * the caller's collector.
     */
    private class PointExchangeTeldeDorOnCreateFlow(
        private val upstream: Flow<Int>
    ) : Flow<PointExchangeResult> {
        override suspend fun collect(collector: FlowCollector<PointExchangeResult>) {
            upstream.collect(
                UserIdChangeFlowCollector(
                    downstream = collector,
                )
            )
        }

        private class UserIdChangeFlowCollector(
            private val downstream: FlowCollector<PointExchangeResult>
        ) : FlowCollector<Int> {
            /**
             * Each count, e.g. 3, is wrapped as PointExchangeResult(3) and emitted downstream
             * without filtering or deduplication.
             */
            override suspend fun emit(value: Int) {
                val next = PointExchangeResult(
                    value
                )
                downstream.emit(next)
            }
        }
    }
}
