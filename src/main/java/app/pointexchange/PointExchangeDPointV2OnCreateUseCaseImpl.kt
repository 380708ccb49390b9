/*
 * Builds a flow that pairs the favorite count with a subscription id formatted for display.
 * combine emits a new result each time either source emits, but only after both sources have
 * produced at least one value.
 */
package app.pointexchange

import app.repository.BadgeCountRepository
import app.repository.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PointExchangeDPointV2OnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val dAccountConnectionV2Repository: SubscriptionRepository
) : OnCreateUseCase {

    override suspend fun execute(): Flow<PointExchangeDPointV2OnCreateUseCaseResult?> {
        // Only a 12-character id is split into three groups of 4 joined by spaces, for example
        // 123456789012 becomes "1234 5678 9012". Any other length, including empty, yields an
        // empty string.
        return combine(
            pointRepository.observeFavoriteCount(),
            dAccountConnectionV2Repository.observeSubscriptionId()
        ) { approvedTamaruPoint, accountNumber ->
            // フォーマット処理をここで行う
            val formattedAccountNumber = if (accountNumber.length == 12) {
                (0..2).map { i ->
                    accountNumber.substring(i * 4, i * 4 + 4)
                }.joinToString(" ")
            } else {
                ""
            }

            PointExchangeDPointV2OnCreateUseCaseResult(
                approvedTamaruPoint = approvedTamaruPoint,
                accountNumber = formattedAccountNumber
            )
        }
    }
}
