/*
 * Turns screen events into reducer actions and one-shot view effects for a screen that shows a
 * point balance, a paged history and embedded web pages. Each event runs in its own coroutine in
 * viewModelScope. Most request-backed events follow the same order: show a progress cover, release
 * the error handler, call a loader, then either dispatch ShowWebPage with the loaded URL and
 * headers, or pass the failure to the error handler as a dialog and hide the cover. State reads go
 * to the reducer, while one-shot effects are sent through a channel that is exposed as a flow.
 */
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

/**
 * The reducer holds all screen state. This class only dispatches actions to it and never changes
 * state itself.
 */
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
     * Fetched once at construction and shared by getEffects and every send call in sendEvent.
     */
    private val stateFlow = getStateFlow()

    override fun getCurrentState() = reducer.getCurrentState()

    override fun getState() = reducer.getState()

    /**
     * receiveAsFlow hands each sent effect to only one collector, so an effect is consumed once
     * and is not replayed.
     */
    override fun getEffects() = stateFlow.receiveAsFlow()

    /**
     * Returns the same handler that sendEvent uses, so errors reported here and errors reported
     * there reach one shared instance.
     */
    override fun createUseCases(): ErrorHandler = error

    override fun sendEvent(event: ViewEvent) {
        // Every call launches a separate coroutine. A slow load therefore does not block later
        // events, and the work of several events can interleave.
        viewModelScope.launch {
            when (event) {
                is ViewEvent.OnCreate -> {
                    // This collect keeps the coroutine suspended for as long as the flow emits.
                    // Each emission dispatches the latest approved point.
                    onCreateUseCase.execute().collect { pointData ->
                        reducer.dispatch(PointExchangeAction.SetApprovedTamaruPoint(pointData.approvedPoint))
                    }
                }
                is ViewEvent.OnRedirectRequest -> {
                    val redirectUrl = event.redirectUrl
                    // An empty redirect URL makes this event do nothing: no cover is shown and no
                    // request is made.
                    if (redirectUrl.isEmpty().not()) {
                        reducer.dispatch(PointExchangeAction.ShowProgressCover)
                        error.release()
                        try {
                            // A null result makes !! throw. The catch below then treats it like
                            // any other failure, with a dialog and a hidden cover.
                            val responseData = redirectRequestUseCase.load()!!
                            reducer.dispatch(
                                PointExchangeAction.ShowWebPage(
                                    PointExchangeAction.WebPageType.REDIRECT,
                                    redirectUrl,
                                    responseData.headers
                                )
                            )
                        } catch (e: Throwable) {
                            error.handle(e,ErrorDisplayType.DIALOG)
                            // The cover is hidden only on failure. On success it stays up until
                            // OnWebPageAnimationEnd hides it.
                            reducer.dispatch(PointExchangeAction.HideCover)
                        }
                    }
                }
                is ViewEvent.OnMoveToPageClick -> {
                    reducer.dispatch(PointExchangeAction.ShowProgressCover)
                    error.release()
                    try {
                        val responseData = onMoveToClickUseCase.load()!!
                        reducer.dispatch(
                            PointExchangeAction.ShowWebPage(
                                PointExchangeAction.WebPageType.MOVE_TO,
                                responseData.url,
                                responseData.headers
                            )
                        )
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.HideCover)
                    }
                }
                is ViewEvent.OnHistoryItemClick -> {
                    reducer.dispatch(PointExchangeAction.ShowProgressCover)
                    error.release()
                    try {
                        val responseData = onHistoryClickUseCase.load()!!
                        reducer.dispatch(
                            PointExchangeAction.ShowWebPage(
                                PointExchangeAction.WebPageType.HISTORY,
                                responseData.url,
                                responseData.headers
                            )
                        )
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.HideCover)
                    }
                }
                is ViewEvent.LoginResult -> {
                    // Only advances the display index. No request is made and the cover is not
                    // touched.
                    reducer.dispatch(PointExchangeAction.NextDisplayIndex)
                }
                is ViewEvent.OnWebPageCloseRequest -> {
                    reducer.dispatch(PointExchangeAction.ShowProgressCover)
                    error.release()
                    try {
                        // The result is discarded. Only whether the call throws matters.
                        onWebPageCloseRequestUseCase.load()
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                    }
                    // Runs after both success and failure, so the web page is cleared even when
                    // closing reports an error.
                    reducer.dispatch(PointExchangeAction.ClearWebPage)
                }
                is ViewEvent.OnWebPageAnimationEnd -> {
                    // This is where the cover shown before ShowWebPage is removed after a
                    // successful load.
                    reducer.dispatch(PointExchangeAction.HideCover)
                }
                is ViewEvent.OnLaunchApp -> {
                    val intent = event.intent
                    // The intent is passed on unchanged inside an effect. Launching it is left to
                    // whoever collects getEffects.
                    stateFlow.send(ViewEffect.LaunchAppOrOpenPlayStore(intent))
                }
                is ViewEvent.OnDialogDismiss -> {
                    reducer.dispatch(PointExchangeAction.HideCover)
                }
                is ViewEvent.OnLoadHistory -> {
                    // Unlike the other requests, this branch shows no progress cover. It signals
                    // loading through StartLoading, LoadSucceeded and LoadFailed instead.
                    error.release()
                    reducer.dispatch(PointExchangeAction.StartLoading)
                    try {
                        // A null parse result throws at !! and falls into the generic catch, which
                        // leads to LoadFailed(false) plus a dialog.
                        onLoadHistoryUseCase.parse(event.endCursor)!!.apply {
                            reducer.dispatch(PointExchangeAction.LoadSucceeded(pointLogsData))
                        }
                    } catch (apiTimeoutException: ApiTimeoutException) {
                        // A timeout skips the error dialog and reports LoadFailed(true). Every
                        // other failure reports LoadFailed(false) after the dialog.
                        reducer.dispatch(PointExchangeAction.LoadFailed(true))
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.LoadFailed(false))
                    }
                }
                is ViewEvent.OnLoginRequested -> {
                    val callbackUrl = event.callbackUrl
                    reducer.dispatch(PointExchangeAction.ShowProgressCover)
                    error.release()
                    try {
                        // The callback URL is passed to fetch, but the page that is shown uses the
                        // URL returned in the response.
                        val responseData = loginUseCase.fetch(callbackUrl)!!
                        reducer.dispatch(
                            PointExchangeAction.ShowWebPage(
                                PointExchangeAction.WebPageType.LOGIN,
                                responseData.url,
                                responseData.headers
                            )
                        )
                    } catch (e: Throwable) {
                        error.handle(e,ErrorDisplayType.DIALOG)
                        reducer.dispatch(PointExchangeAction.HideCover)
                    }
                }
                is ViewEvent.OnCurrentPointHelpIconClick -> {
                    reducer.dispatch(PointExchangeAction.ShowAboutDialog)
                }
                is ViewEvent.OnHelpClick -> {
                    // The three help and terms branches only emit a fixed URL as an effect. They
                    // involve no reducer action and no error handling.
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
