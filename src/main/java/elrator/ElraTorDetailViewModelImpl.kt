/*
 * Drives the detail screen by turning each view event into reducer actions inside a coroutine on
 * viewModelScope. The screen reads its state straight from the reducer. Loading a log and sending
 * a rejudge request follow the same order: release the error handler, show progress, call the use
 * case, then dispatch either the result or an error view state.
 */
package elrator

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import cyvilor.PointRejudgeUseCase
import cyvilor.ElraTorDetailLoadUseCase

/**
 * 獲得ポイント詳細(差引)を表示する.
 */
class ElraTorDetailViewModelImpl(
    private val reducer: ElraTorDetailReducer,
    private val loadUseCase: ElraTorDetailLoadUseCase,
    private val requestUseCase: PointRejudgeUseCase,
    override val error: ErrorHandler
) : ElraTorDetailViewModel() {
    /**
     * receiveAsFlow hands each event sent here to only one collector.
     */
    private val stateFlow: Channel<ElraTorDetailEvent> = createEffectChannel()
    /**
     * No state is held here; every read goes through to the reducer's LiveData.
     */
    override val state: LiveData<ElraTorDetailState>
        get() = reducer.state

    override fun initialState(): ElraTorDetailState = reducer.initialState()

    override fun effects(): Flow<ElraTorDetailEvent> = stateFlow.receiveAsFlow()

    override fun handleEvent(event: ViewEvent) {
        // Each event gets its own coroutine, so two reloads can overlap, and their results are
        // dispatched in the order they finish.
        viewModelScope.launch {
            when (event) {
                is ViewEvent.OnCreate -> load(event.pointLogId)
                is ViewEvent.OnReLoad -> load(event.pointLogId)
                is ViewEvent.OnImageClick -> reducer.dispatch(ElraTorDetailAction.ShowMessage(event.imageUrl))
                ViewEvent.OnDismiss -> reducer.dispatch(ElraTorDetailAction.Dismissed)
                is ViewEvent.OnRequestRejudgeClick -> {
                    // The handler is released before each attempt, and only the failure path gives
                    // it the new error.
                    error.release()
                    reducer.dispatch(ElraTorDetailAction.ShowLoading(isLoading = true))
                    try {
                        requestUseCase.requestRejudge(event.rejudgeables, event.claims)
                        // On success the screen moves to the DIALOG view state, which replaces the
                        // full-screen progress.
                        reducer.dispatch(ElraTorDetailAction.ShowDialog)
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(
                            ElraTorDetailAction.ShowError(
                                ElraTorDetailAction.ShowError.Kind.DIALOG
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 獲得ポイントの詳細を読み込む.
     * @param pointLogId ポイントの履歴ID.
     */
    private suspend fun load(pointLogId: Long) {
        error.release()
        // A list-item progress is shown; the reducer keeps any detail that was already loaded,
        // because it only copies in the view state.
        reducer.dispatch(ElraTorDetailAction.ShowLoading(isLoading = false))
        try {
            // The result's type becomes the rejected type in the loaded detail.
            val result = loadUseCase.execute(pointLogId)
            reducer.dispatch(
                ElraTorDetailAction.Loaded(
                    result.pointLog,
                    result.type
                )
            )
        } catch (e: ApiTimeoutException) {
            // タイムアウトの場合はリトライ付きのエラー画面にする
            reducer.dispatch(
                ElraTorDetailAction.ShowError(
                    ElraTorDetailAction.ShowError.Kind.SCREEN_WITH_RETRY
                )
            )
        } catch (e: Throwable) {
            // This catch comes after the timeout one, so a timeout never reaches the error handler
            // and gets a retry screen instead of a dialog.
            error.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(
                ElraTorDetailAction.ShowError(
                    ElraTorDetailAction.ShowError.Kind.DIALOG
                )
            )
        }
    }
}
