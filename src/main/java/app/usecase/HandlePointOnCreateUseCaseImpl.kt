/*
 * Turns the badge repository's favorite-count stream into a stream of create results, one per
 * emitted count.
 */
package app.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.repository.BadgeCountRepository

class HandlePointOnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
) : CreatePointUseCase {
    /**
     * map is lazy: nothing is read until a collector starts collecting the returned flow.
     */
    override fun execute(): Flow<CreateUseCaseResult> =
        pointRepository.observeFavoriteCount().map { pointCount ->
            CreateUseCaseResult(
                pointCount,
            )
        }
}
