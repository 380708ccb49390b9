/*
 * Carries the raw point total alongside its bottle slots, the shard count and the feature flag.
 */
package app.zenvirio.usecase

import jp.cyrinix.code.model.movement.BottleValue

data class ZenviRioOnCreateUseCaseResult(
    val accumulatedDistance: Double,
    val bottleValues: List<BottleValue>,
    val currentShard: Int,
    val isZenviRioV2Enabled: Boolean,
)
