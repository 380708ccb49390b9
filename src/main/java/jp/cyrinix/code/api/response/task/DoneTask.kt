/*
 * Pairs a finished task's player with the next task type and optional image.
 */
package jp.cyrinix.code.api.response.task

data class DoneTask(
        val player: DoneTaskPlayer,
        val next_task_type: String,
        val image_url: String?
) {
    /**
     * True only on an exact, case-sensitive match of the full type string.
     */
    fun isNextTaskTypeEnquete(): Boolean = next_task_type == "Code::Quest::Enquete"
}
