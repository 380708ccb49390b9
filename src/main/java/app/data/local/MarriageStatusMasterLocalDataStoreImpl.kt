/*
 * Stores badges as marriage status rows through the database's DAO, replacing the full set on each
 * save.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.MarriageStatusMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

class MarriageStatusMasterLocalDataStoreImpl(
    private val db: CODEDatabase
) : BadgeStore {
    private val dao = db.marriageStatusDao()

    override suspend fun getBadges(): List<MarriageStatusMaster> = dao.getAll()
    /**
     * One transaction, so a failed insert rolls back the delete.
     */
    override suspend fun saveBadges(master: List<MarriageStatusMaster>) = db.withTransaction {
        dao.deleteAll()
        dao.insertAll(master)
    }
}
