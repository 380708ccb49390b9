package usecase.ad

import ad.reward.Feature
import app.repository.ProfileRepository2
import app.repository.RewardRepository
import app.repository.ShardRepository
import jp.cyrinix.code.model.profile.Profile
import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.shard.Shard
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** Reward ads: the profile goes to the ad SDK first, then an ad loads each time gacha or shard becomes available. */
class MaxRewardAdInitializeUseCaseTest {
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answers.toMap()[m.name] ?: error("not expected: ${m.name}")
        } as T

    private fun reward(challengeable: Boolean) = Reward(1, "", challengeable, if (challengeable) 1 else 0)
    private fun shard(acquirable: Boolean) = Shard(0, acquirable, 0, 0, 0, 0, 0)

    @Test
    fun adsLoadWhenGachaOrShardTurnsAvailable() {
        val useCase = MaxRewardAdInitializeUseCase(
            fake<ShardRepository>("observeShards" to flowOf(shard(false), shard(true))),
            fake<RewardRepository>("observeReward" to flowOf(reward(true), reward(false), reward(true))),
            fake<ProfileRepository2>("load" to flowOf(Profile(sexId = 2, age = 36, bornAt = "1990-04-01"))),
        )
        val results = runBlocking { useCase.execute().toList() }

        assertEquals(AdInitializeUseCase.Result.Initialize(2, 36, 1990), results.first())
        // combine pairs each new value with the other flow's latest; gacha loads again after it
        // went unavailable, shard loads once when it turns available.
        val loads = results.drop(1).map { (it as AdInitializeUseCase.Result.LoadAd).feature }
        assertEquals(2, loads.count { it == Feature.GACHA })
        assertEquals(1, loads.count { it == Feature.SHARD })
    }
}
