/*
 * Holds one LocalUserAquos record through Room: observeDrafts passes the DAO's stream through, and
 * saveDraft replaces the stored record.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalUserAquos
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow

internal class SeltaNoLocalDataStoreImpl(
    private val db: CODEDatabase,
) : DraftSource {

    private val dao = db.userAquoDao()

    override fun observeDrafts(): Flow<LocalUserAquos?> {
        return dao.observeUserAquo()
    }

    override suspend fun saveDraft(userAquos: LocalUserAquos) {
        // Doing both steps in one transaction means a failed insert also rolls back the delete.
        db.withTransaction {
            dao.deleteAll()
            dao.insert(userAquos)
        }
    }
}
