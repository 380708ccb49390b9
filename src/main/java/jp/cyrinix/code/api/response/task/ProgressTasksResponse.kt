/*
 * Top-level progress response, whose finished-task list sits under content.
 */
package jp.cyrinix.code.api.response.task

data class ProgressTasksResponse(
        val content: ProgressTasksContent
)
