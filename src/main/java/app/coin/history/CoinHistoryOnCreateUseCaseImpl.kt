/*
 * Wraps each value emitted by the repository's observeCartCount flow in an on-create result, so
 * one result is emitted per upstream value.
 */
package app.coin.history

import app.repository.BadgeCountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CoinHistoryOnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
) : CoinHistoryOnCreateUseCase {
    override fun execute(): Flow<CoinHistoryOnCreateUseCaseResult> {
        return pointRepository.observeCartCount().map {
            CoinHistoryOnCreateUseCaseResult(
                it,
            )
        }
    }
}
