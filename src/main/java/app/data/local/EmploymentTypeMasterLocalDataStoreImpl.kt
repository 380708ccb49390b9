/*
 * Reads and replaces, as a whole, the stored employment type rows through the database's DAO.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.EmploymentTypeMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

internal class EmploymentTypeMasterLocalDataStoreImpl(
    private val db: CODEDatabase
) : HistoryStore {

    private val dao = db.employmentTypeDao()

    override suspend fun getHistory(): List<EmploymentTypeMaster> {
        return dao.findAll()
    }

    override suspend fun saveHistory(history: List<EmploymentTypeMaster>) {
        // Both steps share one transaction, so a failed insert rolls back the delete, and an empty
        // list leaves the table empty.
        db.withTransaction {
            dao.deleteAll()
            dao.insertAll(history)
        }
    }
}
