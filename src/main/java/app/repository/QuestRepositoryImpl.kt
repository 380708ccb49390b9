/*
 * Pairs a remote QuestService with a local ItemRepository and maps between their records with
 * QuestMapper. Write operations call the server first and only then change the local store, so a
 * failed remote call leaves local data as it was. Read and observe methods use only the local
 * store. The private flow classes wrap local flows and convert each emission through a collector
 * that forwards the mapped value downstream.
 */
package app.repository

import app.data.local.ItemRepository
import app.data.local.LocalQuestWithTasksEtc
import app.mapper.QuestMapper
import data.remote.QuestService
import jp.cyrinix.code.model.quest.NewQuest
import jp.cyrinix.code.model.quest.QuestEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class QuestRepositoryImpl(
    private val remoteDataStore: QuestService,
    private val localDataStore: ItemRepository
) : QuestRepository {
    override suspend fun clearQuests() {
        // Every remote quest is mapped to its local form, and the whole list goes to saveItems in
        // one call; an empty remote list is passed on as an empty list.
        val quests = remoteDataStore.listQuests().map { QuestMapper.toLocal(it) }
        localDataStore.saveItems(quests)
    }

    override suspend fun completeQuest(id: Long) {
        // If the server call throws, removeItem is never reached and the local item stays.
        remoteDataStore.completeQuest(id)
        localDataStore.removeItem(id)
    }

    override suspend fun fetchQuest(id: Long): NewQuest? {
        // The lookup is local only, and the result is null when the store has no available item
        // for this id.
        val localState = localDataStore.loadAvailableById(id)
        return localState?.let { QuestMapper.toQuest(it) }
    }

    /**
     * The quests are marked watched locally only after the server has marked them.
     */
    override suspend fun refreshQuests() {
        // An exception from resetQuests also skips clearItems, so local items survive a failed
        // reset.
        remoteDataStore.resetQuests()
        localDataStore.clearItems()
    }

    /**
     * Each list from the local store is mapped element by element, so an empty list arrives as an
     * empty list.
     */
    override fun observeQuests(): Flow<List<NewQuest>> = IndexFlow(localDataStore.load())

    override fun observeQuest(id: Long): Flow<NewQuest?> {
        return SingleQuestFlow(localDataStore.observeItem(id))
    }

    override suspend fun isQuestAvailable(name: String): Boolean = localDataStore.hasItemNamed(name)
    override suspend fun getCurrentQuest(): NewQuest? {
        val quest = localDataStore.getCurrentItem()
        return quest?.let { QuestMapper.toQuest(it)}
    }

    override fun observeQuestEnabled(): Flow<Boolean> = localDataStore.observeHasItems()

    // A client-specific effect wins over the normal one; no effect when neither applies.
    override fun observeQuestEffect(): Flow<QuestEffect?> =
        combine(
            localDataStore.observeCurrent(),
            localDataStore.observeEnabled()
        ) { forClient, hasMessage ->
                when {
                    // combine emits only once both sources have produced a value, and
                    // distinctUntilChanged drops repeats. For example, a current item with
                    // hasMessage true gives ForClient, null with true gives Normal, and null with
                    // false gives null.
                    forClient != null -> QuestEffect.ForClient(
                        forClient.serverId,
                        forClient.imageUrl,
                        forClient.isNextTaskEnquete,
                        forClient.tamaruPoint
                    )
                    hasMessage -> QuestEffect.Normal
                    else -> null
                }
        }.distinctUntilChanged()

    override fun observeQuestCount(): Flow<Int> = localDataStore.observeItemCount()

    override suspend fun isQuestCompleted(): Boolean = localDataStore.hasPendingSync()

    override suspend fun abandonQuest(id: Long) {
        // The quest is refetched from the server and overwrites the local copy.
        val remoteQuest = remoteDataStore.fetchQuest(id)
        val localQuest = QuestMapper.toLocal(remoteQuest)
        localDataStore.updateItem(localQuest)
    }

    override suspend fun hasActiveQuest(): Boolean {
        return localDataStore.isEnabled()
    }

    override fun observeActiveQuests(): Flow<List<NewQuest>> {
        return ForYouFlow(observeQuests())
    }

    /**
     * Nothing runs until collect is called, and each collect subscribes to the local flow again. A
     * null item is emitted as null rather than skipped.
     */
    private class SingleQuestFlow(val questFlow: Flow<LocalQuestWithTasksEtc?>) :
        Flow<NewQuest?> {
        override suspend fun collect(collector: FlowCollector<NewQuest?>) {
            questFlow.collect(SingleQuestCollector(collector))
        }

        private class SingleQuestCollector(val collector: FlowCollector<NewQuest?>) :
            FlowCollector<LocalQuestWithTasksEtc?> {
            override suspend fun emit(value: LocalQuestWithTasksEtc?) {
                collector.emit(value?.let(QuestMapper::toQuest))
            }
        }
    }

    private class IndexFlow(val backlogFlow: Flow<List<LocalQuestWithTasksEtc>>) :
        Flow<List<NewQuest>> {
        override suspend fun collect(collector: FlowCollector<List<NewQuest>>) {
            backlogFlow.collect(IndexCollector(collector))
        }

        private class IndexCollector(val collector: FlowCollector<List<NewQuest>>) :
            FlowCollector<List<LocalQuestWithTasksEtc>> {
            override suspend fun emit(value: List<LocalQuestWithTasksEtc>) {
                collector.emit(value.map(QuestMapper::toQuest))
            }
        }
    }

    /**
     * Only quests whose forYou is true are kept, and an empty filtered list is still emitted so
     * collectors can see that none remain.
     */
    private class ForYouFlow(val flow: Flow<List<NewQuest>>) : Flow<List<NewQuest>> {
        override suspend fun collect(collector: FlowCollector<List<NewQuest>>) {
            flow.collect(ForYouCollector(collector))
        }

        private class ForYouCollector(val collector: FlowCollector<List<NewQuest>>) :
            FlowCollector<List<NewQuest>> {
            override suspend fun emit(value: List<NewQuest>) {
                collector.emit(value.filter { it.forYou })
            }
        }
    }

}
