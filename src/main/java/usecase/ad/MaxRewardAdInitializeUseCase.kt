/*
 * Emits targeting values from the first stored profile, then watches reward and shard state
 * together and emits a load request for each feature as it becomes available. The two
 * AtomicBooleans hold the previous availability, so a request fires only on a false-to-true
 * change.
 */
package usecase.ad

import ad.reward.Feature
import app.repository.ProfileRepository2 as ProfileRepository
import app.repository.RewardRepository
import app.repository.ShardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import usecase.ad.AdInitializeUseCase.Result
import java.util.concurrent.atomic.AtomicBoolean

class MaxRewardAdInitializeUseCase(
    private val shardRepository: ShardRepository,
    private val rewardRepository: RewardRepository,
    private val profileRepository: ProfileRepository,
) : AdInitializeUseCase {

    override fun execute(): Flow<Result> = flow {
        val profile = profileRepository.load().first()
        // Year of birth is the first four characters of bornAt, and is null when bornAt is missing
        // or those characters are not numeric.
        emit(
            Result.Initialize(
                profile?.sexId,
                profile?.age,
                profile?.bornAt?.take(4)?.toIntOrNull()
            )
        )

        // ガチャ可能になったら広告をロードする
        val loadGacha = AtomicBoolean(false)

        // シャード獲得可能になったら広告をロードする
        val loadShard = AtomicBoolean(false)
        rewardRepository
            .observeReward()
            .combine(shardRepository.observeShards()) { reward, shard ->
                reward.challengeable to shard.acquirable
            }
            .collect { (hasChallengeable, isAcquirable) ->
                if (!loadGacha.get() && hasChallengeable) {
                    emit(Result.LoadAd(Feature.GACHA))
                }
                if (!loadShard.get() && isAcquirable) {
                    emit(Result.LoadAd(Feature.SHARD))
                }
                // Storing the current values rather than true lets a later false re-arm the
                // request; for example, true, false, true emits GACHA twice.
                loadGacha.set(hasChallengeable)
                loadShard.set(isAcquirable)
            }
    }
}
