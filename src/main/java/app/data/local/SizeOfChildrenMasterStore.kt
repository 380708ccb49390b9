/*
 * Exposes the SizeOfChildrenMaster table through GroupStore: reads return every row the DAO holds,
 * and saves replace the whole table.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.SizeOfChildrenMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

class SizeOfChildrenMasterStore(private val db: CODEDatabase) : GroupStore {
    private val dao = db.sizeOfChildrenMasterDao()

    override suspend fun getGroups(): List<SizeOfChildrenMaster> {
        return dao.getAll()
    }

    // Replaces all stored rows in one transaction
    override suspend fun saveGroups(groups: List<SizeOfChildrenMaster>) {
        // If insert throws, the transaction rolls back and the previous rows remain.
        db.withTransaction {
            dao.deleteAll()
            dao.insert(groups)
        }
    }
}
