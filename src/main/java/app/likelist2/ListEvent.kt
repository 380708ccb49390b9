/*
 * Sealed set of list events: item click by commodity ID, page load for a tab at an offset, and tab
 * selection.
 */
package app.likelist2

import liketab.LikeListTab

sealed class ListEvent {
    data class OnListItemClick(
        val commodityId: Long
    ) : ListEvent()

    data class OnLoad(
        val tabType: LikeListTab,
        val offset: Int
    ) : ListEvent()

    data class OnTabSelected(
        val tabType: LikeListTab
    ) : ListEvent()
}
