/*
 * Exchanges points by passing the member id and ids to addGroupMembers and then refreshing badge
 * counts. Exceptions from either call propagate to the caller.
 */
package app.points

import api.ApiForbiddenException
import api.ApiUnauthorizedException
import app.repository.BadgeCountRepository
import app.repository.GroupRepository
import java.io.IOException
import kotlin.Throws

/**
 * Amazon ポイント交換を実行し、その後ポイント情報を更新するユースケース。
 */
class AmazonPointExchangeUseCase(
    private val pointExchangeRepository: GroupRepository,
    private val pointRepository: BadgeCountRepository
) : PointRepository {

    @Throws(IOException::class, ApiUnauthorizedException::class, ApiForbiddenException::class)
    override suspend fun fetchPoints(memberId: Int, ids: List<String>) {
        pointExchangeRepository.addGroupMembers(memberId, ids)
        // Runs only if addGroupMembers returns normally, so a failed exchange skips the refresh.
        pointRepository.refreshBadgeCounts()
    }
}
