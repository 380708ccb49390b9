/*
 * Builds the screen state from live shard and reward point streams. Combine emits a new result
 * whenever either stream emits, and the points are turned into fifteen bottle slots carrying a
 * fill value and its digits. The feature flag is read once, when execute is called.
 */
package app.zenvirio.usecase

import analytics.IncludedListBinding
import app.repository.FeatureFlags
import app.repository.MovementRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.PercentageDigits
import jp.cyrinix.code.model.movement.BottleValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ZenviRioOnCreateUseCaseImpl(
    private val movementRepository: MovementRepository,
    private val shardRepository: ShardRepository,
    private val featureFlagRepository: FeatureFlags,
) : ZenviRioOnCreateUseCase {

    private fun createBottleValue(percentage: Double) : BottleValue {
        val digits: PercentageDigits = IncludedListBinding.digitsOf(percentage)
        return BottleValue(percentage, digits.hundredsDigit, digits.tensDigit, digits.onesDigit)
    }

    /** Pads the list with empty bottles up to [size] entries. */
    private fun List<BottleValue>.fillEmpty(size: Int) =
        this + List(size - this.size) { createBottleValue(0.0) }

    private fun calculateBottleSlots(accumulated: Double) : List<BottleValue> {
        // For 12500 points, count is 2 and remain is 0.5, which gives two full bottles, one half
        // bottle and twelve empty ones. At 75000 points or more, all 15 bottles are full and any
        // remainder is dropped.
        val count = (accumulated / 5000).toInt()
        val remain = accumulated / 5000 - count

        // The partial bottle is added only when fewer than 15 bottles are full, so the list never
        // exceeds 15 entries and fillEmpty never gets a negative count.
        val bottles = (
                List(count.coerceAtMost(15)) {
                    createBottleValue(1.0)
                } + listOfNotNull(
                    if (count < 15 && remain > 0.0) createBottleValue(remain) else null
                )).fillEmpty(15)

        return bottles
    }

    override fun execute(): Flow<ZenviRioOnCreateUseCaseResult> {
        val isZenviRioV2Enabled = featureFlagRepository.isSupported()

        return combine(
            shardRepository.observeShards(),
            movementRepository.observeRewardPoints(),
        ) { shardEntity, rewardPoints ->
            ZenviRioOnCreateUseCaseResult(
                accumulatedDistance = rewardPoints,
                bottleValues = calculateBottleSlots(rewardPoints),
                currentShard = shardEntity.count,
                isZenviRioV2Enabled = isZenviRioV2Enabled,
            )
        }
    }
}
