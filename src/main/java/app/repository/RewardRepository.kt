/*
 * Exposes the current Reward as a Flow, plus suspend calls to refresh and spin.
 */
package app.repository

import jp.cyrinix.code.model.reward.Reward
import jp.cyrinix.code.model.reward.RewardPrize
import kotlinx.coroutines.flow.Flow

interface RewardRepository {
    fun getEntry(): Flow<Reward>

    suspend fun fetch()

    suspend fun spin(): RewardPrize
}
