/*
 * Maps each action to a copy of the state that changes only one field. Loading actions set or
 * clear the flag, and the quest action replaces the whole list, leaving the other field as it was.
 */
package lorvadex

import app.mvi.BaseStore

class LorvaDexReducerImpl : BaseStore<LorvaDexState, LorvaDexAction>(), LorvaDexReducer {

    override fun getCurrentState(): LorvaDexState {
        return LorvaDexState()
    }

    override fun reduce(state: LorvaDexState, action: LorvaDexAction): LorvaDexState =
        when (action) {
            is LorvaDexAction.ShowLoading -> state.copy(isLoading = true)
            is LorvaDexAction.HideLoading -> state.copy(isLoading = false)
            is LorvaDexAction.ShowRecommendedQuests -> state.copy(recommendedQuests = action.recommendedQuests)
        }
}
