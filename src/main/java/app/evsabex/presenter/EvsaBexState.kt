/*
 * Immutable screen state holding three item lists and two quest flags; defaults give an
 * uninitialized state with empty lists and both flags false.
 */
package app.evsabex.presenter

import jp.cyrinix.code.model.all.EvsaBexListItem

data class EvsaBexState(
    val isInitialized: Boolean = false,
    val forYouOrInProgressItems: List<EvsaBexListItem> = emptyList(),
    val taskCompletionRequiredItems: List<EvsaBexListItem> = emptyList(),
    val withCodeCoinItems: List<EvsaBexListItem> = emptyList(),
    val hasRecommendedQuest: Boolean = false,
    val hasRecommendedQuestModified: Boolean = false
)
