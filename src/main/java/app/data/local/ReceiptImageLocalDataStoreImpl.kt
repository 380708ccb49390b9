/*
 * Stores receipt image rows keyed by a boolean flag; reads, counts and the Flow filter by flag,
 * while two methods read rows and change them in one transaction, returning what they read.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalReceiptImage
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

class ReceiptImageLocalDataStoreImpl(
    private val db: CODEDatabase
) : SettingsStore {
    private val dao = db.flaggedItemDao()

    override suspend fun loadSettings(flag: Boolean): List<LocalReceiptImage> {
        return dao.getByFlag(flag)
    }

    override suspend fun listSettings(): List<LocalReceiptImage> {
        return db.withTransaction {
            // The list is read before the updates and delete, so the caller receives the rows as
            // they were, not their altered state.
            val xs = dao.getByFlag(false)
            xs.forEach {
                dao.setFlagById(it.imageIndex, it.retry)
            }
            dao.deleteByFlag(false)
            xs
        }
    }

    override suspend fun saveSetting(e: LocalReceiptImage) {
        return dao.insert(e)
    }

    override fun observeSettings(flag: Boolean): Flow<List<LocalReceiptImage>> {
        return dao.observeByFlag(flag)
    }

    override suspend fun getSettingCount(flag: Boolean): Int {
        return dao.countByFlag(flag)
    }

    override suspend fun getSettingLabel(
        id: Int,
        flag: Boolean
    ): String? {
        var result: String? = null
        // Lookup and removal share one transaction, so the row cannot change between them.
        db.withTransaction {
            // setFlagById runs only when a matching row exists; with no match the method returns
            // null and changes nothing.
            result = dao.findByIdAndFlag(id, flag)?.also {
                dao.setFlagById(id, flag)
            }?.imageUrl
        }
        return result
    }

    override suspend fun clearSettings() {
        dao.deleteAll()
    }
}
