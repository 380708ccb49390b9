/*
 * Merges the favorite-count stream with the profile stream into one stream of screen state. Each
 * emission pairs the latest count with a card number formatted from the latest profile. combine
 * emits nothing until both sources have emitted once. After that, a change in either source
 * produces a new result.
 */
package app.data.api

import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PointExchangeWaonV2OnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val profileRepository: ProfileRepository2,
) : StateProvider {

    override suspend fun getState(): Flow<PointExchangeWaonV2OnCreateUseCaseResult> {
        return combine(
            pointRepository.observeFavoriteCount(),
            profileRepository.load(),
        ) { points, profile ->
            // A 16-digit card number is shown as four blocks of four digits; anything else shows empty
            val card = profile?.waonCardNumber
                ?.takeIf { it.length == 16 }
                ?.chunked(4)
                ?.joinToString(" ") ?: ""

            PointExchangeWaonV2OnCreateUseCaseResult(
                approvedTamaruPoint = points,
                waonNumber = card
            )
        }
    }
}
