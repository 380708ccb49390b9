/*
 * User and lifecycle events the screen sends to handleEvent; their ids select what to load.
 */
package app.dramerix

sealed class QuestEvent {
    data class OnCreate(
        val questId: Long,
        val chainShopId: Long
    ) : QuestEvent()
    data class OnReloadButtonClick(val questId: Long, val chainShopId: Long) : QuestEvent()
    data class OnQuestInfoItemClick(val questId: Long) : QuestEvent()
}
