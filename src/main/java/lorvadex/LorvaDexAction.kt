/*
 * Lists the actions the reducer accepts: toggle the loading flag, or replace the recommended quest
 * list.
 */
package lorvadex

import jp.cyrinix.code.model.questrecommend.RecommendedQuest

sealed class LorvaDexAction {

    object ShowLoading : LorvaDexAction()
    object HideLoading : LorvaDexAction()
    data class ShowRecommendedQuests(val recommendedQuests: List<RecommendedQuest>) : LorvaDexAction()
}
