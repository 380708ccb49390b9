package app.matching

import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.model.movement.RewardType

/**
 * Carries everything fetchDetail gathers in one value: whether each reward button is enabled,
 * bottle counts and amounts for both reward kinds, the next ad type and whether the tutorial was
 * watched.
 */
data class ZenviRioLoadUseCaseHelperResult(
    val isAdRewardButtonEnabled: Boolean,
    val isNoAdRewardButtonEnabled: Boolean,
    val movementRewardsWithAdsBottles: Int,
    val movementRewardsNoAdsBottles: Int,
    val nextAdType: AdType,
    val isTutorialWatched: Boolean,
    val adRewardNorroVikMax: Int,
    val adRewardNorroVikMin: Int,
    val noAdRewardAmountFirst: Int,
    val noAdRewardAmountSecond: Int,
    val noAdRewardTypeFirst: RewardType,
    val noAdRewardTypeSecond: RewardType,
)
