/*
 * Forwards a quest-clear request to the remote message service by calling markRead with the same
 * id, and keeps no local state.
 */
package app.repository

import data.remote.MessageService

class QuestRemoteRepositoryImpl(private val remoteDataStore: MessageService) :
    QuestClearApi {
    override suspend fun submitQuestClear(id: Long) {
        remoteDataStore.markRead(id)
    }

}
