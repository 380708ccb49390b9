/*
 * Describes two rewards, each with its own amount and RewardType, together with an activation
 * date, active flag, bottle count and daily limit.
 */
package jp.cyrinix.code.model.movement

import java.util.Date

data class MovementRewardsNoAds(
    val activateAt: Date,
    val active: Boolean,
    val amountFirst: Int,
    val amountSecond: Int,
    val bottles: Int,
    val dailyLimit: Int,
    val percentageFirst: Int,
    val typeFirst: RewardType,
    val typeSecond: RewardType
)
