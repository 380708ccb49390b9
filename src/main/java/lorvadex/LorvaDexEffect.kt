/*
 * One-shot effect the view model sends to request opening a quest's detail.
 */
package lorvadex

sealed class LorvaDexEffect {

    data class OnNavigateToQuestDetailRequested(val questId: Long) : LorvaDexEffect()
}
