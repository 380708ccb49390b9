/*
 * Keeps notices as message rows. Saves replace every row, and the DAO supplies the list and the
 * unread count as flows.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.Message2 as LocalMessage
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import java.util.Date

class MessageLocalDataStoreImpl(
    private val db: CODEDatabase
): NoticeStore {
    private val dao = db.messageDao()

    /**
     * The checkpoint argument is not used. Delete and insert run in one transaction.
     */
    override suspend fun saveNotices(notices: List<LocalMessage>, checkpoint: Date) = db.withTransaction {
        dao.deleteAll()
        dao.insertAll(notices)
    }

    override suspend fun removeNotice(id: Long) {
        dao.markRead(id)
    }

    override fun observeUnreadCount(): Flow<Int> = dao.observeUnreadCount()

    override fun observeNotices(): Flow<List<LocalMessage>> = dao.observeAll()
}
