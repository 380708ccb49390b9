/*
 * Caches shop channel rows in the database as the schedule, writing each save's checkpoint into
 * every row's created field. A save replaces all rows only when its checkpoint is later than the
 * DAO's last sync time.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.ShopChannel2 as LocalShopChannel
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import java.util.Date

class ShopLocalDataStoreImpl(
    private val db: CODEDatabase
): ScheduleStore {
    private val dao = db.shopChannelDao()

    /**
     * With no stored time this returns Date(0), so any later checkpoint is accepted by
     * saveSchedule.
     */
    override suspend fun getLastRun(): Date = dao.getLastSyncTime() ?: Date(0)

    override suspend fun saveSchedule(schedule: List<LocalShopChannel>, checkpoint: Date) = db.withTransaction {
        val last = dao.getLastSyncTime() ?: Date(0)
        // Only replace the stored channels when the given data is newer
        if (last < checkpoint) {
            dao.deleteAll()
            val updated = schedule.map { it.copy(created = checkpoint) }
            for (e in updated) {
                dao.insert(e)
            }
        }
    }

    override suspend fun clearSchedule() {
        dao.deleteAll()
    }

    override suspend fun getSchedule(): List<LocalShopChannel> = dao.findAllRecords()

    override fun observeSchedule(): Flow<List<LocalShopChannel>> = dao.observeAll()
}
