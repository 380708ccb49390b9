/*
 * Keeps quests in a Room database along with their tasks, labels, commodities and images, which
 * sit in other tables keyed by the quest's local row id. Reads fetch a quest row first, then query
 * each child table by that id to build a LocalQuestWithTasksEtc, reducing labels to names and
 * images to URLs. Writes run in a transaction that deletes the child rows and quest rows, then
 * reinserts through saveQuest. The observers map Room flows, so every emission runs the child
 * queries again.
 */
package app.data.local

import androidx.room.withTransaction
import app.db.entity.LocalQuestLabel
import app.db.entity.SybeTra
import app.db.entity.QuestReward
import jp.cyrinix.code.data.local.database.CODEDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class QuestLocalDataStoreImpl(
    private val database: CODEDatabase
) : ItemRepository {

    private val questDao = database.questDao()
    /**
     * The commodity and image tables are shared, so every read, insert and delete here filters on
     * the kind "quest" plus the quest's local id.
     */
    private val eventDao = database.commodityDao()
    private val clientEffectDao = database.noteDao()

    override fun load(): Flow<List<LocalQuestWithTasksEtc>> {
        // Each emission triggers four child queries per quest, so a list of 5 quests costs 20
        // queries.
        return questDao.observeRecords().map { quests ->
            quests.map { quest ->
                LocalQuestWithTasksEtc(
                    quest = quest,
                    tasks = questDao.listTasks(quest.id),
                    labels = questDao.listLabels(quest.id).map { it.name },
                    commodities = eventDao.findByKindAndTargetId("quest", quest.id),
                    images = clientEffectDao.findListByNameAndSequence("quest", quest.id).map { it.imageUrl }
                )
            }
        }
    }

    override suspend fun getCurrentItem(): LocalQuestWithTasksEtc? {
        return questDao.firstRecord()?.let { quest ->
            val tasks = questDao.listTasks(quest.id)
            LocalQuestWithTasksEtc(
                quest = quest,
                tasks = tasks,
                commodities = eventDao.findByKindAndTargetId("quest", quest.id),
                labels = questDao.listLabels(quest.id).map { it.name },
                images = clientEffectDao.findListByNameAndSequence("quest", quest.id).map { it.imageUrl }
            )
        }
    }

    // True when every normal task is done and only enquete tasks are still open.
    override suspend fun hasPendingSync(): Boolean {
        val quest = questDao.firstRecord() ?: return false
        // An empty task list also yields true, because all on no elements is true; a missing quest
        // yields false.
        return questDao.listTasks(quest.id).all { task -> 
            if (task.isEnquete) !task.done else task.done
        }
    }

    override fun observeEnabled(): Flow<Boolean> = questDao.observeMaxId().map { it != null }

    override fun observeCurrent(): Flow<LocalQuestEffectForClient?> {
        // distinctUntilChanged drops a reward row equal to the previous one, so a task change that
        // leaves the row equal emits nothing new.
        return questDao.observeReward().distinctUntilChanged().map { record: QuestReward? ->
            if (record == null) {
                null
            } else {
                val img = clientEffectDao.findListByNameAndSequence("quest", record.id).firstOrNull()?.imageUrl
                val tasks = questDao.listTasks(record.id)
                // The next task is the first undone one in listTasks order. With tasks [done,
                // undone enquete] it is the enquete, giving true; if every task is done, or there
                // are none, the flag is false.
                val targetTask = tasks.firstOrNull { task -> !task.done }
                val isEnquetePending = targetTask?.isEnquete ?: false
                LocalQuestEffectForClient(
                    serverId = record.serverId,
                    imageUrl = img,
                    isNextTaskEnquete = isEnquetePending,
                    tamaruPoint = record.tamaruPoint
                )
            }
        }
    }

    override suspend fun updateItem(item: LocalQuestWithTasksEtc) {
        database.withTransaction {
            // The local id and sequence are read by serverId before anything is deleted, so the
            // reinserted quest keeps its old position but gets a fresh local id.
            val lid = questDao.recordIdFor(item.quest.serverId)
            val seq = questDao.recordState(item.quest.serverId)
            // Child rows are deleted by the old local id before the quest row is removed, while
            // that id still matches them. The transaction rolls back every step if any one fails.
            eventDao.deleteByKindAndTargetId("quest", lid)
            clientEffectDao.deleteByNameAndSequence("quest", lid)
            questDao.updateRecord(lid)
            questDao.removeRecord(lid)
            questDao.markRecord(item.quest.serverId)
            saveQuest(item, seq)
        }
    }

    override suspend fun loadAvailableById(serverId: Long): LocalQuestWithTasksEtc? {
        val quest = questDao.getRecord(serverId) ?: return null
        return LocalQuestWithTasksEtc(
            quest = quest,
            tasks = questDao.listTasks(quest.id),
            labels = questDao.listLabels(quest.id).map { it.name },
            commodities = eventDao.findByKindAndTargetId("quest", quest.id),
            images = clientEffectDao.findListByNameAndSequence("quest", quest.id).map { it.imageUrl }
        )
    }

    override fun observeItem(serverId: Long): Flow<LocalQuestWithTasksEtc?> {
        return questDao.observeRecord(serverId).map { quest ->
            if (quest == null) {
                null
            } else {
                LocalQuestWithTasksEtc(
                    quest = quest,
                    tasks = questDao.listTasks(quest.id),
                    labels = questDao.listLabels(quest.id).map { it.name },
                    commodities = eventDao.findByKindAndTargetId("quest", quest.id),
                    images = clientEffectDao.findListByNameAndSequence("quest", quest.id).map { it.imageUrl }
                )
            }
        }
    }

    override suspend fun hasItemNamed(name: String): Boolean {
        return questDao.idByName(name) != null
    }

    override suspend fun saveItems(items: List<LocalQuestWithTasksEtc>) {
        database.withTransaction {
            // All quest-kind children and quest records are cleared first, so the list fully
            // replaces the stored quests.
            eventDao.deleteByKind("quest")
            clientEffectDao.deleteByName("quest")
            questDao.resetRecords()
            questDao.purgeRecords()
            questDao.touchRecords()
            // Sequences follow list position from 1, so three items are stored as 1, 2 and 3.
            items.forEachIndexed { index, item ->
                saveQuest(item, index + 1)
            }
        }
    }

    private suspend fun saveQuest(item: LocalQuestWithTasksEtc, sequence: Int) {
        // The id returned by insertQuest links every child row. The sequence argument replaces
        // whatever sequence the item carried.
        val lid = questDao.insertQuest(item.quest.copy(sequence = sequence))
        // Tasks, labels, commodities and images are each numbered from 1 in the order they appear
        // in their own list.
        item.tasks.forEachIndexed { index, task ->
            questDao.insertTask(task.copy(questId = lid, sequence = index + 1))
        }
        item.labels.forEachIndexed { index, label ->
            questDao.insertLabel(LocalQuestLabel(
                id = 0,
                questId = lid,
                sequence = index + 1,
                name = label
            ))
        }
        item.commodities.forEachIndexed { index, comm ->
            eventDao.insert(comm.copy(kind = "quest", targetId = lid, sequence = index + 1))
        }
        item.images.forEachIndexed { index, img ->
            clientEffectDao.insert(SybeTra(
                id = 0,
                kind = "quest",
                targetId = lid,
                sequence = index + 1,
                imageUrl = img
            ))
        }
    }

    override suspend fun clearItems() {
        questDao.clearRecords()
    }

    override suspend fun removeItem(serverId: Long) {
        questDao.deleteRecord(serverId)
    }

    override fun observeItemCount(): Flow<Int> {
        return questDao.observeTotal()
    }

    override suspend fun isEnabled(): Boolean {
        val quest = questDao.firstRecord() ?: return false
        // True only when a first quest exists and none of its tasks is done. A quest with no tasks
        // also gives true.
        return questDao.listTasks(quest.id).none { it.done }
    }

    override fun observeHasItems(): Flow<Boolean> {
        // Same mapping as observeEnabled: true whenever observeMaxId emits a non-null value.
        return questDao.observeMaxId().map { it != null }
    }
}
