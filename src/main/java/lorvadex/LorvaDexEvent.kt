/*
 * Screen events: initial load, retry after an error, and a click on a quest.
 */
package lorvadex

sealed class LorvaDexEvent {

    object Load : LorvaDexEvent()
    object Retry : LorvaDexEvent()
    data class OnQuestInfoItemClick(val questId: Long) : LorvaDexEvent()
}
