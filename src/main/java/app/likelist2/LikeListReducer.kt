/*
 * Folds each LikeListAction into a new immutable LikeListState and changes only the tab the action
 * names. Load start, page arrival and both error kinds go through reduceTab, which reads that
 * tab's LikeListTabState with stateFor, applies a transform and writes the result back. Tab
 * selection changes only selectedTab. Pages accumulate, because each Loaded appends to the tab's
 * existing likes rather than replacing them.
 */
package app.likelist2

import app.mvi.BaseStore
import jp.cyrinix.code.model.lazylist.CodePagingState
import liketab.LikeListTab

class LikeListReducer :
    BaseStore<LikeListState, LikeListAction>(),
    Reducer<LikeListState, LikeListAction> {
    override fun createInitialState(): LikeListState = LikeListState()

    /**
     * Each branch returns a copy and never mutates the input. For example, OnLoading(YOU_GOT) sets
     * only youGot.pagingState to PROGRESS, and youSent and selectedTab carry over unchanged.
     */
    override fun reduce(
        state: LikeListState,
        action: LikeListAction
    ): LikeListState =
        when (action) {
            is LikeListAction.OnLoading ->
                state.reduceTab(
                    tab = action.tabType,
                    transform = {
                        showProgress(tabState = it)
                    }
                )

            is LikeListAction.Loaded ->
                state
                    .reduceTab(
                        tab = action.tabType,
                        transform = {
                            applyLoaded(
                                action = action,
                                tabState = it
                            )
                        }
                    )
                    .let { nextState ->
                        if (action.tabType == LikeListTab.YOU_SENT && !state.youSentHasSelected) {
                            // The first YOU_SENT page sets this flag, and no action clears it. The
                            // check reads the incoming state, so later YOU_SENT pages keep it true
                            // without copying again.
                            nextState.copy(youSentHasSelected = true)
                        } else {
                            nextState
                        }
                    }

            is LikeListAction.LoadNetworkError ->
                state.reduceTab(
                    tab = action.tabType,
                    transform = {
                        showNetworkError(tabState = it)
                    }
                )

            is LikeListAction.LoadOtherError ->
                state.reduceTab(
                    tab = action.tabType,
                    transform = {
                        showOtherError(tabState = it)
                    }
                )

            is LikeListAction.SelectTab -> state.copy(selectedTab = action.type)
        }

    /**
     * The when covers both tab values, so the transformed tab state is always stored back into the
     * same field that stateFor read it from.
     */
    fun LikeListState.reduceTab(
        tab: LikeListTab,
        transform: (LikeListTabState) -> LikeListTabState
    ): LikeListState {
        val currentTab = stateFor(tab = tab)
        return when (tab) {
            LikeListTab.YOU_GOT -> copy(youGot = transform(currentTab))
            LikeListTab.YOU_SENT -> copy(youSent = transform(currentTab))
        }
    }

    private fun showProgress(tabState: LikeListTabState) =
        tabState.copy(pagingState = CodePagingState.PROGRESS)

    /**
     * Appends the new page and records its end flag. For example, 20 existing likes plus a Loaded
     * of 10 with pageEnd true gives 30 likes, pageEnd true and SUCCESS.
     */
    private fun applyLoaded(
        action: LikeListAction.Loaded,
        tabState: LikeListTabState
    ) = tabState.copy(
        likes = tabState.likes + action.likes,
        pageEnd = action.pageEnd,
        pagingState = CodePagingState.SUCCESS
    )

    private fun showNetworkError(tabState: LikeListTabState) =
        tabState.copy(pagingState = CodePagingState.NETWORK_ERROR)

    private fun showOtherError(tabState: LikeListTabState) =
        tabState.copy(pagingState = CodePagingState.OTHER_ERROR)
}
