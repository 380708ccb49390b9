/*
 * Triggers a badge-count refresh in the repository and returns nothing on completion.
 */
package teldedor.usecase

import app.repository.BadgeCountRepository

class PointExchangeTeldeDorRefreshUseCaseImpl(
    private val pointRepository: BadgeCountRepository
) : ResultLoader {
    override suspend fun load() {
        pointRepository.refreshBadgeCounts()
    }
}
