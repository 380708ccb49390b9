/*
 * Reads and replaces the full stored list of SexMaster rows. Saving deletes every row and then
 * inserts the given list inside one transaction, so a failed insert also rolls back the delete.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.SexMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

class SexMasterLocalDataStoreImpl(
    private val db: CODEDatabase,
) : WidgetStore {
    private val dao = db.sexMasterDao()

    override suspend fun getWidgets(): List<SexMaster> = dao.getAll()

    override suspend fun saveWidgets(widgets: List<SexMaster>) {
        db.withTransaction {
            dao.deleteAll()
            dao.insertAll(widgets)
        }
    }
}
