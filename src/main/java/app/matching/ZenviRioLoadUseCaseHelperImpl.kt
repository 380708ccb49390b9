/*
 * Gathers reward state from the movement repository and grants shard bottles against reward
 * points. fetchDetail makes four reads, enables each reward button while its watched count is
 * under its daily limit, and packs everything into a ZenviRioLoadUseCaseHelperResult. fetchAverage
 * hands the current reward points to grantShardBottles and keeps whichever value is larger.
 */
package app.matching

import app.repository.MovementRepository
import jp.cyrinix.code.model.movement.AdType

class ZenviRioLoadUseCaseHelperImpl(
    private val movementRepository: MovementRepository,
) : ScoreRepository {
    override suspend fun fetchDetail(): ZenviRioLoadUseCaseHelperResult {
        val shardBottles = movementRepository.getShardBottles()
        val adSettings = movementRepository.getAdSettings()
        val adRewards = movementRepository.getRewardsWithAd()
        val noAdRewards = movementRepository.getRewardsNoAds()
        // For example, with 2 watched and a daily limit of 3 the button stays enabled, while at 3
        // watched it is disabled.
        val isAdRewardEnabled = shardBottles.watchedWithAdsCount < adSettings.dailyLimit
        val isNoAdRewardEnabled = shardBottles.watchedNoAdsCount < noAdRewards.dailyLimit
        // Ad type of the next watch; falls back to rewarded when no setting matches
        val nextAdType =
            adSettings.settings
                .find { it.id == shardBottles.watchedWithAdsCount + 1 }
                ?.type ?: AdType.REWARDED

        return ZenviRioLoadUseCaseHelperResult(
            isAdRewardButtonEnabled = isAdRewardEnabled,
            isNoAdRewardButtonEnabled = isNoAdRewardEnabled,
            movementRewardsWithAdsBottles = adRewards.bottles,
            movementRewardsNoAdsBottles = noAdRewards.bottles,
            nextAdType = nextAdType,
            isTutorialWatched = shardBottles.watchedTutorial,
            adRewardNorroVikMax = adRewards.norroVikMax,
            adRewardNorroVikMin = adRewards.norroVikMin,
            noAdRewardAmountFirst = noAdRewards.amountFirst,
            noAdRewardAmountSecond = noAdRewards.amountSecond,
            noAdRewardTypeFirst = noAdRewards.typeFirst,
            noAdRewardTypeSecond = noAdRewards.typeSecond,
        )
    }

    override suspend fun fetchAverage(): Double {
        val shardBottles = movementRepository.getRewardPoints()
        val afterAdd = movementRepository.grantShardBottles(shardBottles)
        // Only a larger bottle value is written back as reward points. An equal or smaller one
        // returns the old points without any write.
        return if (shardBottles < afterAdd.bottleValue) {
            afterAdd.bottleValue.also { movementRepository.grantRewardPoints(afterAdd.bottleValue) }
        } else {
            shardBottles
        }
    }
}
