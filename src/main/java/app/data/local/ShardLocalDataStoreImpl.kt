/*
 * Keeps one setting entry as a shard row. Each save clears the table before inserting, and
 * observers get the first row or null.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalShard
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

class ShardLocalDataStoreImpl(
    private val db: CODEDatabase
): SettingStore {
    private val dao = db.shardDao()

    override suspend fun saveSettingEntry(shard: LocalShard) = db.withTransaction {
        dao.deleteAll()
        dao.insert(shard)
    }

    override fun observeSettingEntry(): Flow<LocalShard?> = dao.observeFirst()
}
