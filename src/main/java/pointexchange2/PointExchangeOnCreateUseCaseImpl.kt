/*
 * Merges the point count stream with the profile stream into one result, re-emitted whenever
 * either emits after both have produced a value; the profile's account number is formatted for
 * display, defaulting to an empty string.
 */
package pointexchange2

import app.repository.BadgeCountRepository
import app.repository.ProfileRepository2
import jp.cyrinix.code.model.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PointExchangeOnCreateUseCaseImpl(
    private val pointRepository: BadgeCountRepository,
    private val profileRepository: ProfileRepository2,
) : OnCreateUseCase {
    override suspend fun execute(): Flow<PointExchangePexV2OnCreateUseCaseResult> {
        return combine(
            flow = pointRepository.observeFavoriteCount(),
            flow2 = profileRepository.load(),
        ) { approvedTamaruPoint: Int, profile: Profile? ->
            val pexAccountNumber = profile?.pexAccountNumber
            // A 16-digit account number is shown in four groups of four digits
            val hangingAccountNumber = pexAccountNumber?.let {
                // The inner it is the group index, giving the inclusive ranges 0..3, 4..7, 8..11
                // and 12..15, so 1234567890123456 becomes 1234 5678 9012 3456; any other length
                // yields an empty string.
                when {
                    it.length == 16 -> {
                        (0..3)
                            .map { it * 4 .. it * 4 + 3 }
                            .joinToString(" ") { range -> it.substring(range) }
                    }
                    else -> ""
                }
            }
            val hangingAccountNumberResult = hangingAccountNumber ?: ""
            PointExchangePexV2OnCreateUseCaseResult(approvedTamaruPoint.toInt(), hangingAccountNumberResult)
        }
    }
}
