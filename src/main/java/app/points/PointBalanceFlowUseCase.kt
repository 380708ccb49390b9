/*
 * Exposes a flow that wraps each observeFavoriteCount emission in a PointExchangeResult.
 */
package app.points

import app.repository.BadgeCountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PointBalanceFlowUseCase(private val pointRepository: BadgeCountRepository) : PointExchangeCall {

    override fun execute(): Flow<PointExchangeResult> =
        pointRepository.observeFavoriteCount().map { PointExchangeResult(it) }
}
