/*
 * Holds previous and current charge values with a reward amount and its RewardType.
 */
package jp.cyrinix.code.model.movement

data class ZenviRioExchangeReward(
    val currentCharge: Int,
    val previousCharge: Int,
    val rewardAmount: Int,
    val rewardType: RewardType,
)
