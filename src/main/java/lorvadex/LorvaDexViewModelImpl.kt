/*
 * Handles screen events, each in its own coroutine on the view model's scope. Load and retry run
 * the same fetch, which drives the reducer through loading, quest-list and hide-loading actions. A
 * quest click logs analytics and then sends a navigation effect through a channel. State is read
 * from the reducer.
 */
package lorvadex

import analytics.AnalyticsTracker
import analytics.track
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.usecase.lorvadex.LorvaDexLoadUseCase
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LorvaDexViewModelImpl(
    private val reducer: LorvaDexReducer,
    private val errorHelper: ErrorHandler,
    private val loadUseCase: LorvaDexLoadUseCase,
    private val faMatterDetail: AnalyticsTracker,
) : LorvaDexViewModel() {

    private val effects = createEffectChannel<LorvaDexEffect>()
    /**
     * receiveAsFlow hands each effect to only one collector, so a navigation request is consumed
     * once.
     */
    override fun getEffectFlow(): Flow<LorvaDexEffect> = effects.receiveAsFlow()
    override fun getState(): LiveData<LorvaDexState> = reducer.getState()

    override fun getErrorHelper(): ErrorHandler = errorHelper

    override fun getCurrentState(): LorvaDexState =
        reducer.getCurrentState()

    private suspend fun load() {
        try {
            errorHelper.release()
            reducer.dispatch(LorvaDexAction.ShowLoading)
            loadUseCase.execute().also {
                reducer.dispatch(
                    LorvaDexAction.ShowRecommendedQuests(it.recommendedQuests)
                )
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown by the use case, goes to the error handler as a
            // screen error, and the previous quest list stays in the state.
            errorHelper.handleError(e, ErrorDisplayType.SCREEN)
        } finally {
            // Runs on success, failure or cancellation, so the loading flag is cleared whenever a
            // load ends.
            reducer.dispatch(LorvaDexAction.HideLoading)
        }
    }

    override fun onEvent(event: LorvaDexEvent) {
        // Events are not serialized, so a quick retry during a load runs a second fetch alongside
        // the first.
        viewModelScope.launch {
            when (event) {
                is LorvaDexEvent.Load -> {
                    load()
                }
                is LorvaDexEvent.Retry -> {
                    load()
                }
                is LorvaDexEvent.OnQuestInfoItemClick ->{
                    // The click is tracked before navigation is requested, using a fixed item type
                    // and list id.
                    faMatterDetail.track(
                        itemId = event.questId,
                        itemType = "quest",
                        itemListId = "questRecommendChainList"
                    )
                    effects.send(LorvaDexEffect.OnNavigateToQuestDetailRequested(event.questId))
                }
            }
        }
    }
}
