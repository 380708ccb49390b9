/*
 * Holds the list of finished tasks within a progress response.
 */
package jp.cyrinix.code.api.response.task

data class ProgressTasksContent(
        val done_tasks: List<DoneTask>
)
