package app.data.local

import androidx.room.withTransaction
import app.db.entity.Popup2
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the one popup in the popup table. The DAO reads only the row with id 1, so the popup is
 * stored under that id, replacing any earlier one.
 */
class PopupLocalDataStoreImpl(
    private val db: CODEDatabase,
) : ProfileStore {
    private val dao = db.settingDao()

    override suspend fun saveProfile(popup2: Popup2) {
        db.withTransaction {
            dao.deleteAll()
            dao.insert(popup2.copy(id = 1L))
        }
    }

    override fun observeProfile(): Flow<Popup2> = dao.observeAll()

    override suspend fun get(): Popup2? = dao.get()

    override suspend fun clearProfile() {
        dao.deleteAll()
    }
}
