/*
 * Records which commodity was last chosen for an account key, inserting or updating one row per
 * key inside a transaction; reads look up the same key and return its commodity id.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.CommoditySelection
import jp.cyrinix.code.data.local.database.CODEDatabase
import java.util.Date

class CommoditySelectionLocalDataStoreImpl(
    private val db: CODEDatabase
) : AccountStore {
    override suspend fun saveAccount(
        accountId: String,
        commodityId: Long,
        selectedAt: Date
    ) {
        val dao = db.savedItemDao()
        db.withTransaction {
            val item = dao.findByName(accountId)
            // An existing row for this key is updated in place, so repeated saves keep a single
            // row and only refresh its commodity and time.
            if (item != null) {
                dao.update(item.copy(
                    barcode = accountId,
                    commodityId = commodityId,
                    selectedAt = selectedAt
                ))
            } else {
                dao.insert(CommoditySelection(
                    barcode = accountId,
                    commodityId = commodityId,
                    selectedAt = selectedAt
                ))
                // trim stored selections while more than 50 remain
                while (dao.getMaxSequence() > 50) {
                    dao.deleteAll()
                }
            }
        }
    }

    override suspend fun getAccountId(accountId: String): Long? {
        // Returns null when no row exists for the key.
        return db.savedItemDao().findByName(accountId)?.commodityId
    }

    companion object
}
