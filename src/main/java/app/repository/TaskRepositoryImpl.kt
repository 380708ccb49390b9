/*
 * Builds the current Task from the remote progress-task response. It combines a flag telling
 * whether any done task's quest has progressed with a client quest summary, or Normal when no done
 * task is for the client. completeTask asks the remote store to delete the task by id.
 */
package app.repository

import data.remote.ProgressTaskApi
import jp.cyrinix.code.model.task.ProgressedQuest
import jp.cyrinix.code.model.task.Task

class TaskRepositoryImpl(
    private val remoteDataStore: ProgressTaskApi,
) : TaskRepository {
    override suspend fun fetchCurrentTask(): Task {
        val response = remoteDataStore.getProgressTasks()
        val taskEntities = response.content.done_tasks
        val progressedFlags =
            taskEntities.map { it.player.quest.getQuestProgressed() }

        // True if at least one done task reports progress, and false when the list is empty.
        val questProgressed = progressedFlags.any { it }

        val questForClient = taskEntities.filter { it.player.quest.forClient() }.let { tasks ->
            if (tasks.isNotEmpty()) {
                // The client quest with the lowest id is the one reported
                val lowestIdTask =
                    tasks.minBy { it.player.quest.id }
                // Points per player go through Float to Int, so any fractional part is dropped
                // toward zero; for example, 12.9 becomes 12.
                ProgressedQuest.ForClient(
                    lowestIdTask.player.quest.id,
                    lowestIdTask.image_url,
                    lowestIdTask.player.quest.points_per_player.toFloat().toInt(),
                    lowestIdTask.isNextTaskTypeEnquete(),
                )
            } else {
                ProgressedQuest.Normal
            }
        }
        return Task(
            questProgressed,
            questForClient
        )
    }

    override suspend fun completeTask(taskId: Long) {
        remoteDataStore.deleteTask(taskId)
    }
}
