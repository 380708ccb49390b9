/*
 * Exchange use case that passes the point amount to the group repository's leaveGroup and then
 * refreshes badge counts.
 */
package app.pointexchange

import app.repository.BadgeCountRepository
import app.repository.GroupRepository

class PointExchangeDPointV2ExchangeUseCaseImpl(
    private val pointExchangeRepository: GroupRepository,
    private val pointRepository: BadgeCountRepository
) : ExchangeUseCase {
    override suspend fun execute(point: Int) {
        pointExchangeRepository.leaveGroup(point)
        // Runs only if leaveGroup returns normally; if it throws, the counts stay stale.
        pointRepository.refreshBadgeCounts()
    }
}
