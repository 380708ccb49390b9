/*
 * Drives the visited-shops screen, where each QuestEvent starts its own coroutine in
 * viewModelScope. Create and reload events both call load. load clears earlier errors, dispatches
 * loading, fetches the range and then dispatches the shops, while the screen reads its state from
 * the reducer. Item clicks log an analytics event and then send a navigation effect through a
 * channel that is read as a flow.
 */
package app.dramerix

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.usecase.questrecommend.RangeLoader
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import analytics.track

class DrameRixViewModelImpl(
    private val reducer: ScreenContract,
    private val errorHelper: ErrorHandler,
    private val loadUseCase: RangeLoader,
    private val faMatterDetail: AnalyticsTracker,
) : BaseViewModel() {

    override fun getState(): LiveData<DrameRixState> = reducer.getState()
    override fun getCurrentState(): DrameRixState = reducer.getCurrentState()

    private val eventChannel: Channel<NavigationAction> = createEffectChannel()
    override fun getEffects(): Flow<NavigationAction> = eventChannel.receiveAsFlow()
    override fun getReducer(): ErrorHandler = errorHelper

    private suspend fun load(questId: Long, chainShopId: Long) {
        try {
            errorHelper.release()
            reducer.dispatch(DrameRixAction.ShowLoading)

            val result = loadUseCase.loadRange(questId, chainShopId)
            // A null result makes !! throw, and the catch below reports that as a screen error.
            reducer.dispatch(DrameRixAction.ShowVisitedShops(result!!.visitedShops))
        } catch (error: Throwable) {
            errorHelper.handleError(error, ErrorDisplayType.SCREEN)
        } finally {
            // Runs after both success and failure, so the loading flag does not stay on once load
            // ends.
            reducer.dispatch(DrameRixAction.HideLoading)
        }
    }

    override fun handleEvent(event: QuestEvent) {
        viewModelScope.launch {
            when(event) {
                is QuestEvent.OnCreate -> load(event.questId, event.chainShopId)
                is QuestEvent.OnReloadButtonClick -> load(event.questId, event.chainShopId)
                is QuestEvent.OnQuestInfoItemClick -> {
                    faMatterDetail.track("quest", event.questId, FA_SCREEN_NAME)
                    // receiveAsFlow hands each navigation effect to only one collector.
                    eventChannel.send(NavigationAction.OnNavigateToQuestDetailRequested(event.questId))
                }
            }
        }
    }

    companion object {
        const val FA_SCREEN_NAME = "questRecommendShopList"
    }

}
