/*
 * Turns events from the point history screen into reducer actions and one-shot navigation effects.
 * Each event is handled in its own coroutine in viewModelScope. Use cases supply the data, while
 * the reducer owns the screen state, which state and currentState only expose. Timeouts become
 * reducer actions, and other failures go to the shared error handler as dialogs.
 */
package app.pointhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pointhistory.TeldeDorClickUseCase
import pointhistory.FetchPointLogItemUseCase
import pointhistory.LoadUseCase
import pointhistory.OnCreateUseCase

class PointHistoryViewModelImpl(
    private val reducer: PointHistoryReducer,
    private val onCreateUseCase: OnCreateUseCase,
    private val loadUseCase: LoadUseCase,
    private val fetchPointLogItemUseCase: FetchPointLogItemUseCase,
    private val teldeDorClickUseCase: TeldeDorClickUseCase,
    override val error: ErrorHandler
) : BaseViewModel() {
    /**
     * Navigation requests travel through this channel rather than through state. receiveAsFlow
     * hands each effect to a single collector, so an effect is not replayed the way LiveData
     * replays its latest value.
     */
    private val effectChannel = createEffectChannel<PointLogDetailAction>()

    override val currentState: PointHistoryState
        get() = reducer.currentState

    override val state: LiveData<PointHistoryState>
        get() = reducer.state

    override val effects: Flow<PointLogDetailAction>
        get() = effectChannel.receiveAsFlow()

    override fun handleEvent(event: PointLogAction) {
        // Every event gets a new coroutine, so events are not serialized, and two Load events can
        // run at the same time.
        viewModelScope.launch {
            when (event) {
                // The flow is collected until it completes, and each emission dispatches a fresh
                // OnCreate with the current point, unapproved point and shard values.
                PointLogAction.OnCreate -> onCreateUseCase.execute().collect {
                    reducer.dispatch(
                        PointLogListAction.OnCreate(
                            it.currentPoint,
                            it.unapprovedPoint,
                            it.shard
                        )
                    )
                }
                PointLogAction.OnCurrentPointHelpIconClick -> reducer.dispatch(PointLogListAction.ShowAboutPointDialog)
                PointLogAction.OnUnapprovedPointHelpIconClick -> reducer.dispatch(PointLogListAction.ShowAboutUnapprovedPointDialog)
                PointLogAction.OnShardHelpIconClick -> reducer.dispatch(PointLogListAction.ShowAboutShardDialog)
                PointLogAction.OnDismissCover -> reducer.dispatch(PointLogListAction.DismissCover)
                is PointLogAction.Load -> load(event.startCursor)
                is PointLogAction.GoToElraTorDetail ->
                    effectChannel.send(PointLogDetailAction.CallElraTorDetail(event.pointLogId))
                is PointLogAction.GoToIxvoTra ->
                    effectChannel.send(PointLogDetailAction.CallIxvoTra(event.pointLogId))
                is PointLogAction.OnReloadPointItem -> fetchPointLogItem(event.pointLogId)
                is PointLogAction.OnTeldeDorHistoryClick -> {
                    reducer.dispatch(PointLogListAction.ScreenProgress)
                    try {
                        val webUiParam = teldeDorClickUseCase.fetch()
                        reducer.dispatch(
                            PointLogListAction.StartTeldeDorHistoryShowing(
                                webUiParam.url,
                                webUiParam.headers
                            )
                        )
                    } catch (e: Throwable) {
                        reducer.dispatch(PointLogListAction.DismissCover)
                        error.handleError(e, ErrorDisplayType.DIALOG)
                    }
                }
                is PointLogAction.OnTeldeDorHistoryAnimationEnd ->
                    reducer.dispatch(PointLogListAction.EndTeldeDorHistoryAnimation)
                is PointLogAction.LoadResult ->
                    reducer.dispatch(PointLogListAction.EndTeldeDorHistoryLoading)
                is PointLogAction.OnTeldeDorHistoryCloseRequest ->
                    reducer.dispatch(PointLogListAction.CloseTeldeDorHistory)
            }
        }
    }

    /**
     * A timeout only dispatches LoadNetworkError, with no dialog. Any other throwable shows a
     * dialog and then dispatches OtherError. A null startCursor is passed to the use case
     * unchanged.
     */
    private suspend fun load(startCursor: String?) {
        error.release()
        reducer.dispatch(PointLogListAction.StartLoad)
        try {
            val result = loadUseCase.load(startCursor)
            reducer.dispatch(PointLogListAction.LoadSuccess(result.pointLogsData))
        } catch (e: ApiTimeoutException) {
            reducer.dispatch(PointLogListAction.LoadNetworkError)
        } catch (e: Throwable) {
            error.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(PointLogListAction.OtherError)
        }
    }

    /**
     * BeginPointLogUpdate is dispatched inside the try, so the finally block pairs it with
     * EndPointLogUpdate on success, on timeout and on any other error.
     */
    suspend fun fetchPointLogItem(pointLogId: Long) {
        error.release()
        reducer.dispatch(PointLogListAction.DismissCover)
        try {
            reducer.dispatch(PointLogListAction.BeginPointLogUpdate)
            val result = fetchPointLogItemUseCase.fetchPointLogItem(pointLogId)
            reducer.dispatch(PointLogListAction.FetchPointLogItemSuccess(result.pointLog))
        } catch (e: ApiTimeoutException) {
            // The timeout action carries pointLogId, so the reducer can tell which item's update
            // failed.
            reducer.dispatch(PointLogListAction.PointLogUpdateNetworkError(pointLogId))
        } catch (e: Throwable) {
            // Unlike load, a non-timeout failure here dispatches no error action, and the only
            // state change after the dialog is EndPointLogUpdate.
            error.handleError(e, ErrorDisplayType.DIALOG)
        } finally {
            reducer.dispatch(PointLogListAction.EndPointLogUpdate)
        }
    }
}
