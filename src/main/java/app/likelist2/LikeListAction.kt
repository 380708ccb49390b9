/*
 * Sealed set of actions that LikeListReducer handles: a page load starting, a page arriving with
 * its likes and end flag, or a network or other failure, each scoped to one tab, plus tab
 * selection.
 */
package app.likelist2

import jp.cyrinix.code.model.pridemex.LikeListV3Data
import liketab.LikeListTab

sealed class LikeListAction {
    data class Loaded(
        val tabType: LikeListTab,
        val likes: List<LikeListV3Data>,
        val pageEnd: Boolean
    ) : LikeListAction()

    data class OnLoading(
        val tabType: LikeListTab
    ) : LikeListAction()

    data class SelectTab(
        val type: LikeListTab
    ) : LikeListAction()

    data class LoadNetworkError(
        val tabType: LikeListTab
    ) : LikeListAction()

    data class LoadOtherError(
        val tabType: LikeListTab
    ) : LikeListAction()
}
