/*
 * Deletes the group with the given id, then refreshes badge counts; the refresh is skipped if the
 * deletion throws.
 */
package pointexchange2

import app.repository.BadgeCountRepository
import app.repository.GroupRepository

class PointExchangeUseCaseImpl(
    private val pointExchangeRepository: GroupRepository,
    private val pointRepository: BadgeCountRepository,
) : ExchangeUseCase {
    override suspend fun execute(id: Int) {
        pointExchangeRepository.deleteGroup(id)
        pointRepository.refreshBadgeCounts()
    }
}
