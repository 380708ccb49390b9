/*
 * View model for the coin history screen. It handles each CoinHistoryEvent in a coroutine on
 * viewModelScope and passes the results to the reducer, whose state and currentState it exposes.
 * Create collects the on-create use case's flow and records each coin value. Load marks progress,
 * runs the load use case, and then dispatches success or an error action. One-shot effects go
 * through a channel that is exposed as a flow.
 */
package coinhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.actioncreator.CoinHistoryState
import app.coin.history.CoinHistoryLoadUseCaseResult
import app.coin.history.CoinHistoryOnCreateUseCase
import app.coin.history.CoinHistoryLoadUseCase
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * コイン履歴画面の ViewModel
 */
class CoinHistoryViewModelImpl(

    private val reducer: CoinHistoryReducer,

    /**
     * 表示時のコイン取得
     */
    private val onCreateUseCase: CoinHistoryOnCreateUseCase,

    /**
     * コイン履歴
     */
    private val loadUseCase: CoinHistoryLoadUseCase,

    override val error: ErrorHandler,

) : CoinHistoryViewModel() {

    override val state: LiveData<CoinHistoryState>
        get() = reducer.state

    /**
     * 画面イベント一発イベント
     */
    private val effectChannel: Channel<ExchangeEffect> = createEffectChannel()

    /**
     * receiveAsFlow means each effect reaches only one collector, even if several collect.
     */
    override val effects: Flow<ExchangeEffect>
        get() = effectChannel.receiveAsFlow()

    override val currentState: CoinHistoryState
        get() = reducer.currentState

    override fun dispatch(event: CoinHistoryEvent) {
        // Each event runs in its own coroutine, so a Load can overlap a Create or another Load.
        viewModelScope.launch {
            when (event) {
                CoinHistoryEvent.Create -> {
                    // Every value the flow emits overwrites the coin in state.
                    onCreateUseCase.execute().collect { result ->
                        reducer.dispatch(CoinHistoryAction.OnCreate(result.coin))
                    }
                }

                is CoinHistoryEvent.ShowAbout -> {
                    reducer.dispatch(CoinHistoryAction.ShowAboutCoin)
                }

                is CoinHistoryEvent.Load -> {
                    load(event.startCursor)
                }

                is CoinHistoryEvent.DismissDialog -> {
                    reducer.dispatch(CoinHistoryAction.Dismiss)
                }
            }
        }
    }

    private suspend fun load(startCursor: String?) {
        // Progress is set before the request, so the state shows loading while the request runs.
        reducer.dispatch(CoinHistoryAction.LoadProgress)
        try {
            val resultCoin: CoinHistoryLoadUseCaseResult =
                loadUseCase.execute(startCursor)
            reducer.dispatch(CoinHistoryAction.LoadSuccess(resultCoin.coinHistoryListResult))
        } catch (e: ApiTimeoutException) {
            reducer.dispatch(CoinHistoryAction.LoadNetworkError)
        } catch (e: Throwable) {
            error.handleError(e, ErrorDisplayType.DIALOG)
            reducer.dispatch(CoinHistoryAction.LoadOtherError)
        }
    }
}
