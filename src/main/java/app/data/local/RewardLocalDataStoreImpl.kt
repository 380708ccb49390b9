package app.data.local

import androidx.room.withTransaction
import app.calendar.db.RewardDao
import app.db.entity.Reward2 as Reward
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

/**
 * 報酬に対する [ModelStore] のローカルデータストア実装。
 *
 * @param db ルーム データベース
 */
class RewardLocalDataStoreImpl(
    private val db: CODEDatabase,
) : ModelStore {
    private val rewardDao: RewardDao = db.rewardDao()

    override suspend fun saveModel(reward: Reward) {
        // Counting and writing happen in one transaction, so no other write can land between them.
        db.withTransaction {
            // Inserts when no record exists yet, otherwise updates the stored one
            val id: Long = rewardDao.getCount() ?: 0
            // A null count is treated as zero, so that case inserts.
            if (id == 0L) {
                rewardDao.insert(reward.copy(id = 0L))
            } else {
                rewardDao.update(reward.copy(id = id))
            }
        }
    }

    override fun load(): Flow<Reward?> {
        return rewardDao.get()
    }
}
