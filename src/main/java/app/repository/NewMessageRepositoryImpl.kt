/*
 * Implements the point-log repository on top of a remote message API and a local notice store.
 * Loading fetches one remote message and maps it to point logs. Clearing fetches all remote
 * messages, maps them, and saves them locally with a timestamp. Refreshing deletes one message
 * remotely, then locally. Both observers read only from the local store.
 */
package app.repository

import analytics.CurrentTimeGetter
import java.io.IOException
import java.text.ParseException
import java.util.Date
import jp.cyrinix.code.model.message.Message
import jp.cyrinix.code.model.pointlog.PointLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.local.NoticeStore
import app.mapper.MessageMapper
import app.mapper.PointLogMapper
import data.remote.MessageApi

class NewMessageRepositoryImpl(
    private val remoteDataStore: MessageApi,
    private val localDataStore: NoticeStore,
    private val currentTimeGetter: CurrentTimeGetter
) : PointLogRepository {

    @Throws(ParseException::class)
    override suspend fun loadPointLogs(messageId: Long): List<PointLog> {
        return PointLogMapper.toPointLogs(remoteDataStore.getMessage(messageId))
    }

    override suspend fun clearPointLogs() {
        val notices = MessageMapper.toLocalMessages(remoteDataStore.getMessages())
        // The timestamp comes from the injected time getter and is taken after the remote fetch
        // has finished.
        val fetchedAt = Date(currentTimeGetter.get())
        localDataStore.saveNotices(notices, fetchedAt)
    }

    @Throws(IOException::class)
    override suspend fun refreshPointLogs(messageId: Long) {
        // The remote delete runs first, so if it throws, the local notice is kept rather than
        // dropped while the server still has it.
        remoteDataStore.deleteMessage(messageId)
        localDataStore.removeNotice(messageId)
    }

    override fun observePointBalance(): Flow<Int> = localDataStore.observeUnreadCount()

    override fun observeMessages(): Flow<List<Message>> {
        // Each emission of stored notices is remapped as a whole list into domain messages.
        return localDataStore.observeNotices().map { items ->
            MessageMapper.toMessages(items)
        }
    }
}
