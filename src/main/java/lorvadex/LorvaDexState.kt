/*
 * Screen state: starts loading with no quests until the first list arrives.
 */
package lorvadex

import jp.cyrinix.code.model.questrecommend.RecommendedQuest

data class LorvaDexState(
    val isLoading: Boolean = true,
    val recommendedQuests: List<RecommendedQuest> = emptyList()
)
