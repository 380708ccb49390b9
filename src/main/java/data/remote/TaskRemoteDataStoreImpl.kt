/*
 * Fetches progress tasks and deletes a task through ApiService, rethrowing failures through
 * ExceptionMapper's mapError.
 */
package data.remote

import remote.ApiService
import api.ExceptionMapper
import jp.cyrinix.code.api.response.task.ProgressTasksResponse

internal class TaskRemoteDataStoreImpl(
    private val service: ApiService
) : ProgressTaskApi, ExceptionMapper {

    override suspend fun getProgressTasks(): ProgressTasksResponse {
        return runCatching { service.fetchProgressTasks() }
            .getOrElse { error -> throw mapError(error) }
    }

    /**
     * Deleting is done through the service's updateTask call, and its result is ignored.
     */
    override suspend fun deleteTask(taskId: Long) {
        runCatching { service.updateTask(taskId) }
            .getOrElse { error -> throw mapError(error) }
    }
}
