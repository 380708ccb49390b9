/*
 * Value returned by the LorvaDex load, holding the recommended quests read before the repository
 * clears them.
 */
package app.usecase.lorvadex

import jp.cyrinix.code.model.questrecommend.RecommendedQuest

data class LorvaDexLoadUseCaseResult(
    val recommendedQuests : List<RecommendedQuest>
)
