/*
 * Keeps the job kind master rows in Room through one DAO: getLabels returns every row, and
 * saveLabels replaces the table contents with the given list.
 */
package app.data.local

import androidx.room.withTransaction
import app.calendar.db.JobKindMasterDao
import app.db.entity.JobKindMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

/**
 * ジョブ種別マスタに対する [ListStore] のローカルデータストア実装。
 *
 * @param db ルーム データベース
 */
class JobKindMasterLocalDataStoreImpl(
    private val db: CODEDatabase,
) : ListStore {
    private val jobKindMasterDao: JobKindMasterDao = db.jobKindMasterDao()

    override suspend fun getLabels(): List<JobKindMaster> {
        return jobKindMasterDao.getAll()
    }

    override suspend fun saveLabels(labels: List<JobKindMaster>) {
        // Delete and insert share one transaction, so a failing insert rolls back the delete and
        // the old rows remain.
        db.withTransaction {
            jobKindMasterDao.deleteAll()
            jobKindMasterDao.insert(labels)
        }
    }
}
