/*
 * Caches the ad-chance state from AdChanceApi in a local ModelStore and reads it back as Reward.
 * clearRewards fetches the remote state and saves it. observeReward turns every stored value into
 * a Reward. drawRewardPrize posts to the API and maps the reply into a prize.
 */
package app.repository

import api.RewardException
import app.data.local.ModelStore
import app.db.entity.Reward2
import app.mapper.RewardPrizeMapper
import data.remote.AdChanceApi
import api.ApiException
import java.io.IOException
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.reward.RewardPrize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RewardRepositoryImpl(
    private val remoteDataStore: AdChanceApi,
    private val rewardLocalDataStore: ModelStore,
) : RewardRepository {

    override fun observeReward(): Flow<Reward> {
        val rewardFlow = rewardLocalDataStore.load()
        return rewardFlow.map { q ->
            if (q != null){
                Reward(
                    priority = q.priority,
                    imageUrl = q.imageUrl,
                    challengeable = q.challengeable,
                    challengeableCount = q.challengeableCount,
                )
            } else {
                // When nothing is stored yet, subscribers get a default Reward that is not
                // challengeable and has a count of zero.
                Reward(1000, "", false, 0)
            }
        }
    }

    override suspend fun clearRewards() {
        val response = remoteDataStore.getAdChance()
        // The entity always gets id 0L, and it keeps dailyLimit even though Reward does not expose
        // it.
        val configEntity = Reward2(
            0L,
            response.priority,
            response.dailyLimit,
            response.imageUrl,
            response.challengeable,
            response.challengeableCount,
        )
        rewardLocalDataStore.saveModel(configEntity)
    }

    @Throws(ApiException::class, IOException::class, RewardException::class)
    override suspend fun drawRewardPrize(): RewardPrize {
        val response = remoteDataStore.postAdChance()
        // A null from RewardPrizeMapper becomes a RewardException whose message names the
        // response's rewardType.
        return RewardPrizeMapper.toRewardPrize(response)
            ?: throw RewardException(IllegalArgumentException("response.rewardType = ${response.rewardType}"))
    }
}
