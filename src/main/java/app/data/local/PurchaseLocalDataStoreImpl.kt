/*
 * Stores purchase settings as a row in the Room database through its purchase DAO. Readers get the
 * first row once through get or as a Flow from observeSettings. saveFlag writes the appendable
 * flag to every row in one DAO call. saveSettings does its id lookup and its write in one
 * transaction.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalPurchase
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

internal class PurchaseLocalDataStoreImpl(private val db: CODEDatabase) : PurchaseLocalDataStore {

    private val dao = db.purchaseDao()

    override suspend fun saveFlag(appendable: Boolean) {
        dao.setAllAppendable(appendable)
    }


    override fun observeSettings(): Flow<LocalPurchase?> {
        return dao.observeFirstPurchase()
    }

    override suspend fun saveSettings(localPurchase: LocalPurchase) {
        db.withTransaction {
            // A missing id becomes 0 and selects the insert branch. Any other id replaces the
            // incoming copy's id, so the update targets the stored row.
            val localId = dao.getFirstId() ?: 0L
            if (localId == 0L) {
                dao.insertPurchase(
                    localPurchase.copy(
                        id = localId
                    )
                )
            } else {
                dao.updatePurchase(
                    localPurchase.copy(
                        id = localId
                    )
                )
            }
        }

    }

    override suspend fun get(): LocalPurchase? {
        return dao.get()
    }
}
