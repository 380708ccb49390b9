/*
 * Connects a local score store and a remote settings API behind MovementRepository. Reward points
 * live only in the local store: amounts are normalized before they are added, and a single read
 * takes the first value the store emits. Every other call goes to the remote API and copies its
 * response into a model type. Reward and ad types are converted through fromString on the way.
 */
package app.repository

import app.data.local.ScoreStore
import app.util.DistanceNormalizer
import data.remote.SettingsStatusApi
import jp.cyrinix.code.model.movement.AdSetting
import jp.cyrinix.code.model.movement.AdType
import jp.cyrinix.code.model.movement.MovementAdSettings
import jp.cyrinix.code.model.movement.ZenviRioExchangeReward
import jp.cyrinix.code.model.movement.MovementRewardsNoAds
import jp.cyrinix.code.model.movement.MovementRewardsWithAd
import jp.cyrinix.code.model.movement.MovementShardBottles
import jp.cyrinix.code.model.movement.RewardType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class MovementRepositoryImpl(
    private val zenviRioPreferencesDataStore: ScoreStore,
    private val zenviRioRemoteDataStore: SettingsStatusApi
) : MovementRepository {

    override suspend fun grantRewardPoints(amount: Double) {
        // The stored score grows by the normalized value, not by the raw amount passed in.
        zenviRioPreferencesDataStore.addScore(DistanceNormalizer.normalize(amount))
    }

    /**
     * first() suspends until the store emits once and then stops collecting. A null result becomes
     * 0.0.
     */
    override suspend fun getRewardPoints(): Double =
        zenviRioPreferencesDataStore.observeScore().first() ?: 0.0

    /**
     * The store's flow is returned as it is, so collectors see every later score change.
     * getRewardPoints sees only one value.
     */
    override fun observeRewardPoints(): Flow<Double> =
        zenviRioPreferencesDataStore.observeScore()

    override suspend fun isRewardsEnabled(): Boolean {
        // The enabled state is just the succeeded flag of this remote call's response.
        val response = zenviRioRemoteDataStore.markBottleTutorialWatched()
        return response.succeeded
    }

    override suspend fun getRewardsNoAds(): MovementRewardsNoAds {
        val response = zenviRioRemoteDataStore.getMovementRewardsNoAds()


        // Fields are copied one to one. Both reward types are converted from the response values'
        // enum names through RewardType.fromString.
        return MovementRewardsNoAds(
            activateAt = response.activateAt,
            active = response.active,
            amountFirst = response.amountFirst,
            amountSecond = response.amountSecond,
            bottles = response.bottles,
            dailyLimit = response.dailyLimit,
            percentageFirst = response.percentageFirst,
            typeFirst = RewardType.fromString(response.typeFirst.name),
            typeSecond = RewardType.fromString(response.typeSecond.name),
        )
    }


    override suspend fun getRewardsWithAd(): MovementRewardsWithAd {
        val response = zenviRioRemoteDataStore.getMovementRewardsWithAds()

        return MovementRewardsWithAd(
            activateAt = response.activateAt,
            active = response.active,
            bottles = response.bottles,
            norroVikMax = response.norroVikMax,
            norroVikMin = response.norroVikMin,
        )
    }


    override suspend fun getAdSettings(): MovementAdSettings {
        val response = zenviRioRemoteDataStore.getMovementAdSettings()



        // Each !! throws a NullPointerException if the response lacks dailyLimit or settings, or
        // if any setting lacks an id or type. A partial response therefore fails the whole call
        // rather than giving defaults.
        return MovementAdSettings(
            dailyLimit = response.dailyLimit!!,
            settings = response.settings!!.map { setting ->
                AdSetting(
                    id = setting.id!!,
                    type = AdType.fromString(setting.type!!.name)
                )
            }
        )
    }

    override suspend fun exchangeBottle(withAd: Boolean): ZenviRioExchangeReward {
        // withAd is passed straight to the remote call, and nothing local changes here.
        val response = zenviRioRemoteDataStore.setEnabledSetting(withAd)

        // rewardType goes to RewardType.fromString without the .name step that getRewardsNoAds
        // uses.
        return ZenviRioExchangeReward(
            currentCharge = response.currentCharge,
            previousCharge = response.previousCharge,
            rewardAmount = response.rewardAmount,
            rewardType = RewardType.fromString(response.rewardType)
        )
    }

    override suspend fun getShardBottles(): MovementShardBottles {
        val response = zenviRioRemoteDataStore.getMovementShardBottles()


        return MovementShardBottles(
            bottleValue = response.bottleValue,
            watchedNoAdsCount = response.watchedNoAdsCount,
            watchedWithAdsCount = response.watchedWithAdsCount,
            watchedTutorial = response.watchedTutorial
        )
    }

    override suspend fun grantShardBottles(amount: Double): MovementShardBottles {
        // The result is built exactly as in getShardBottles, from the state this call returns.
        val response = zenviRioRemoteDataStore.setRatioSetting(amount)

    return MovementShardBottles(
        bottleValue = response.bottleValue,
        watchedNoAdsCount = response.watchedNoAdsCount,
        watchedWithAdsCount = response.watchedWithAdsCount,
        watchedTutorial = response.watchedTutorial
    )
    }

}
