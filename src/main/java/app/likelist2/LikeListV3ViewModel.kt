/*
 * Handles the like list screen's events. A load marks its tab as loading, asks the fetcher for one
 * page and then dispatches Loaded, LoadNetworkError or LoadOtherError for that tab. Selecting a
 * tab goes straight to the reducer. An item click becomes a one-shot CallCommodityInfo effect.
 */
package app.likelist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.likelist3.CommodityFetcher
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LikeListV3ViewModel(
    private val reducer: LikeListReducer,
    private val loadUseCase: CommodityFetcher,
    override val errorHandler: ErrorHandler,
) : LikeListViewModel() {
    /**
     * Unlimited capacity means send never suspends, so click effects queue up until the screen
     * collects them.
     */
    private val effectChannel = Channel<CommodityAction>(Channel.UNLIMITED)

    override val state: LiveData<LikeListState>
        get() = reducer.state

    override val currentState: LikeListState
        get() = reducer.getCurrentState()

    /**
     * receiveAsFlow hands each effect to only one collector, exactly once, so a re-collecting
     * screen does not replay old clicks.
     */
    override val effects: Flow<CommodityAction> = effectChannel.receiveAsFlow()

    override fun sendEvent(event: ListEvent) {
        // Each event runs in its own coroutine, so loads for different tabs can overlap.
        viewModelScope.launch {
            when (event) {
                is ListEvent.OnLoad -> {
                    // Loading is dispatched before the fetch, so the tab shows its loading state
                    // while the call runs.
                    reducer.dispatch(LikeListAction.OnLoading(event.tabType))
                    try {
                        // The offset selects which page of the tab to fetch.
                        val result = loadUseCase.fetchCommodity(event.tabType, event.offset)
                        // The fetcher may give no result; the tab then ends in its error row.
                        if (result == null) reducer.dispatch(LikeListAction.LoadOtherError(event.tabType))
                        else reducer.dispatch(LikeListAction.Loaded(event.tabType, result.likes, result.pageEnd))
                    } catch (e: ApiTimeoutException) {
                        // A timeout shows no dialog and only puts the tab into its network-error
                        // state.
                        reducer.dispatch(LikeListAction.LoadNetworkError(event.tabType))
                    } catch (e: Throwable) {
                        // Any other failure shows a dialog and also ends the tab in its
                        // other-error state.
                        errorHandler.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(LikeListAction.LoadOtherError(event.tabType))
                    }
                }
                is ListEvent.OnTabSelected -> reducer.dispatch(LikeListAction.SelectTab(event.tabType))
                is ListEvent.OnListItemClick -> effectChannel.send(CommodityAction.CallCommodityInfo(event.commodityId))
            }
        }
    }
}
