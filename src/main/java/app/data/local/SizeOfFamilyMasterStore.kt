/*
 * Exposes the SizeOfFamilyMaster table through LabelStore: reads return every row the DAO holds,
 * and saves replace the whole table.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.SizeOfFamilyMaster
import jp.cyrinix.code.data.local.database.CODEDatabase

class SizeOfFamilyMasterStore(private val db: CODEDatabase) : LabelStore {
    private val dao = db.masterListDao()

    override suspend fun getLabelList(): List<SizeOfFamilyMaster> {
        return dao.getAll()
    }

    // Replaces all stored rows in one transaction
    override suspend fun saveLabelList(sizeOfFamilyMasterList: List<SizeOfFamilyMaster>) {
        // If insert throws, the transaction rolls back and the previous rows stay in place.
        db.withTransaction {
            dao.deleteAll()
            dao.insert(sizeOfFamilyMasterList)
        }
    }
}
