/*
 * Holds both tabs' list states, the selected tab and whether a YOU_SENT page has ever loaded.
 * stateFor maps a tab to its state, and selectedState reads through it.
 */
package app.likelist2

import liketab.LikeListTab

data class LikeListState(
    val selectedTab: LikeListTab = LikeListTab.YOU_GOT,
    val youGot: LikeListTabState = LikeListTabState(),
    val youSent: LikeListTabState = LikeListTabState(),
    val youSentHasSelected: Boolean = false,
) {
    val selectedState: LikeListTabState
        get() = stateFor(tab = selectedTab)

    fun stateFor(tab: LikeListTab): LikeListTabState = when (tab) {
        LikeListTab.YOU_GOT -> youGot
        LikeListTab.YOU_SENT -> youSent
    }
}
