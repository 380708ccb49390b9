package app.questdetail

import app.action.Action

/**
 * A survey task of the quest is ready to open; point is the prize it carries (0 but on the last task).
 */
data class LoadingFinishedEvent(
    val taskId: Long,
    val originId: Long,
    val playerId: Long,
    val questId: Long,
    val point: Int,
) : Action()
