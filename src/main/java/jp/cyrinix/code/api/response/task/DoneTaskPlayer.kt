/*
 * Carries only the quest attached to a finished task's player.
 */
package jp.cyrinix.code.api.response.task

data class DoneTaskPlayer(
        val quest: DoneTaskQuest
)
