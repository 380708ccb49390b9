package app.list

import androidx.lifecycle.viewModelScope
import api.ApiTimeoutException
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import teldedor.usecase.ExchangeSource
import teldedor.usecase.ExchangeUseCase
import teldedor.usecase.HistoryLoader
import teldedor.usecase.PointLoader
import teldedor.usecase.PointParser
import teldedor.usecase.PointSummaryLoader
import teldedor.usecase.ResultLoader
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PointExchangeTeldeDorViewModelImpl(
    private val reducer: ListContract,
    private val  onCreateUseCase:ExchangeUseCase,
    private val redirectRequestUseCase: HistoryLoader,
    private val onMoveToClickUseCase: PointSummaryLoader,
    private val onLoadHistoryUseCase : PointParser,
    private val onHistoryClickUseCase: PointLoader,
    private val onWebPageCloseRequestUseCase : ResultLoader,
    private val loginUseCase: ExchangeSource,
    private val error: ErrorHandler,
) : ListViewModel() {
    /**
     * Channel used for one-shot effects, sent from onEvent and exposed by getEffects.
     */
    private val stateFlow = getStateFlow()

    override fun getCurrentState() = reducer.getCurrentState()

    override fun getState() = reducer.getState()

    /**
     * Effects are read from a channel, so each one is received once by a single collector and is
     * not replayed as state is.
     */
    override fun getEffects() = stateFlow.receiveAsFlow()

    override fun createUseCases(): ErrorHandler = error

    override fun onEvent(event: ViewEvent) {
        // Each event starts its own coroutine in viewModelScope, so several events can run at once
        // and results may arrive in any order. All of them are cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            when (event) {
                is ViewEvent.OnCreate -> {
                    // collect suspends until the flow completes. Each emitted value dispatches the
                    // latest approved point.
                    onCreateUseCase.execute().collect { pointData ->
                        reducer.dispatch(PointExchangeAction.ApprovedPointLoaded(pointData.approvedPoint))
                    }
                }
                is ViewEvent.OnRedirectRequest -> {
                    val redirectUrl = event.redirectUrl
                    // An empty redirect URL is ignored, with no loading shown and no request made.
                    if (redirectUrl.isEmpty().not()) {
                        reducer.dispatch(PointExchangeAction.ShowLoading)
                        val responseData = redirectRequestUseCase.load()
                        reducer.dispatch(
                            PointExchangeAction.ResultReceived(
                                PointExchangeAction.ResultType.REDIRECT,
                                redirectUrl,
                                responseData.headers
                            )
                        )
                    }
                }
                is ViewEvent.OnMoveToPageClick -> {
                    reducer.dispatch(PointExchangeAction.ShowLoading)
                    val responseData = onMoveToClickUseCase.load()
                    reducer.dispatch(
                        PointExchangeAction.ResultReceived(
                            PointExchangeAction.ResultType.MOVE_TO,
                            responseData.url,
                            responseData.headers
                        )
                    )
                }
                is ViewEvent.OnHistoryItemClick -> {
                    reducer.dispatch(PointExchangeAction.ShowLoading)
                    val responseData = onHistoryClickUseCase.load()
                    reducer.dispatch(
                        PointExchangeAction.ResultReceived(
                            PointExchangeAction.ResultType.HISTORY,
                            responseData.url,
                            responseData.headers
                        )
                    )
                }
                is ViewEvent.LoginResult -> {
                    reducer.dispatch(PointExchangeAction.ShowLoginSuccess)
                }
                is ViewEvent.OnWebPageCloseRequest -> {
                    reducer.dispatch(PointExchangeAction.ShowLoading)
                    // Clears the previous error first, so a failure on close can show its dialog.
                    error.release()
                    try {
                        onWebPageCloseRequestUseCase.load()
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                    }
                    // This runs after both success and a caught failure, so loading is always
                    // hidden here.
                    reducer.dispatch(PointExchangeAction.HideLoading)
                }
                is ViewEvent.OnWebPageAnimationEnd -> {
                    reducer.dispatch(PointExchangeAction.HideWebPage)
                }
                is ViewEvent.OnLaunchApp -> {
                    val intent = event.intent
                    stateFlow.send(ViewEffect.LaunchAppOrOpenPlayStore(intent))
                }
                is ViewEvent.OnDialogDismiss -> {
                    reducer.dispatch(PointExchangeAction.DismissDialog)
                }
                is ViewEvent.OnLoadHistory -> {
                    // Clears the previous error before the history request, so a new failure can
                    // be reported again.
                    error.release()
                    reducer.dispatch(PointExchangeAction.ShowHistoryLoading)
                    try {
                        // apply makes pointLogsData refer to the parsed result.
                        onLoadHistoryUseCase.parse(event.endCursor).apply {
                            reducer.dispatch(PointExchangeAction.PointsLoaded(pointLogsData))
                        }
                    } catch (apiTimeoutException: ApiTimeoutException) {
                        reducer.dispatch(PointExchangeAction.TimeoutState(true))
                    } catch (e: Throwable) {
                        // Any other failure shows a dialog and marks the state as not timed out.
                        error.handle(e,ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.TimeoutState(false))
                    }
                }
                is ViewEvent.OnLoginRequested -> {
                    val callbackUrl = event.callbackUrl
                    reducer.dispatch(PointExchangeAction.ShowLoading)
                    val responseData = loginUseCase.fetch(callbackUrl)
                    reducer.dispatch(
                        PointExchangeAction.ResultReceived(
                            PointExchangeAction.ResultType.LOGIN,
                            responseData.url,
                            responseData.headers
                        )
                    )
                }
                is ViewEvent.OnCurrentPointHelpIconClick -> {
                    reducer.dispatch(PointExchangeAction.ShowPointHelp)
                }
                is ViewEvent.OnHelpClick -> {
                    stateFlow.send(ViewEffect.OpenUrlByInternalBrowser("https://faq.example/help"))
                }
                is ViewEvent.OnExchangeFlowClick -> {
                    stateFlow.send(ViewEffect.OpenUrlByInternalBrowser("https://faq.example/help/howto"))
                }
                is ViewEvent.OnTermsOfUseClick -> {
                    stateFlow.send(ViewEffect.OpenUrlByInternalBrowser("https://terms.example/term"))
                }
            }
        }
    }
}
