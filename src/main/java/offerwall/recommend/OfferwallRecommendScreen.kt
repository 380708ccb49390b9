/*
 * Shows the offerwall page in a WebView as a Compose screen driven by a BaseViewModel. UI state is
 * read from the view model's LiveData, events go back through its dispatch, and its effects are
 * collected by UrlEventCollector. Page-load results and "open" links from the page become
 * WebPageEvents. The page's close command, back on a finished page and dismissing the error dialog
 * all call finish directly. While status is LOADING, a progress overlay is shown and the system
 * back press is blocked.
 */
package offerwall.recommend

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import app.movement.StateBundle
import app.screens.BaseViewModel
import app.screens.WebPageEvent
import app.screens.WebPageUiState
import app.ui.compose.CodeLightProgressScreen
import app.ui.compose.CodeWebView
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.useErrorState

import jp.cyrinix.code.model.webview.WebViewCallData
import jp.cyrinix.code.model.webview.WebViewClientPageFinished

@Composable
private fun OfferwallRecommendContent(
    state: WebPageUiState,
    onPageFinished: (WebViewClientPageFinished) -> Unit,
    onOpenUrl: (String) -> Unit,
    onBackPressed: () -> Unit,
) {
    // The WebView's own back event only closes the screen once state.page.isFinished; before that
    // it is ignored.
    CodeWebView(
        modifier = Modifier.fillMaxSize(),
        shouldLoadUrl = state.page.canGoBack,
        data = WebViewCallData.Plane(state.page.url),
        null,
        shouldOverrideUrlLoading = { localUrlStart, request ->
            val uri = request?.url
            // Links with the "code-ow" scheme are commands from the offerwall page;
            // only "webview_close" overrides the default result.
            when (uri?.scheme) {
                "code-ow" -> when (uri?.host) {
                    "webview_close" -> {
                        // This command returns true instead of the default localUrlStart, unlike
                        // every other branch.
                        onBackPressed()
                        true
                    }

                    "open" -> {
                        uri?.getQueryParameter("url")?.let { onOpenUrl(it) }
                        localUrlStart
                    }

                    else -> localUrlStart
                }

                else -> localUrlStart
            }
        },
        onPageFinished = onPageFinished,
        true,
        true,
        onBack = { if (state.page.isFinished) onBackPressed() },
    )
}

/**
 * Maps each WebView load result one-to-one onto a WebPageEvent.LoadResult, copying its error
 * fields. It dispatches exactly one event per page-finished callback.
 */
private fun onPageFinished(
    dispatch: (WebPageEvent) -> Unit,
    result: WebViewClientPageFinished,
): Unit = dispatch(
    when (result) {
        is WebViewClientPageFinished.Succeed -> WebPageEvent.LoadResult.Succeed
        is WebViewClientPageFinished.Failed -> WebPageEvent.LoadResult.Failed(
            code = result.code,
            description = result.description,
        )

        is WebViewClientPageFinished.HttpFailed -> WebPageEvent.LoadResult.HttpFailed(
            statusCode = result.statusCode,
        )

        is WebViewClientPageFinished.SslFailed -> WebPageEvent.LoadResult.SslFailed(
            primaryErrorCode = result.primaryErrorCode,
        )
    },
)

/**
 * Wraps the requested URL in OnLinkClick. Any resulting browser launch comes back later as an
 * effect handled by UrlEventCollector.
 */
private fun onOpenUrl(
    dispatch: (WebPageEvent) -> Unit,
    url: String,
): Unit = dispatch(
    WebPageEvent.OnLinkClick(
        url = url,
    ),
)

@Composable
fun OfferwallRecommendScreen(
    viewModel: BaseViewModel,
    openUrlByBrowserApp: (String) -> Unit,
    finish: () -> Unit,
) {
    // observeAsState starts from viewModel.initialState until the LiveData holds a value, so the
    // first composition already has a state to render.
    val stateBundle = StateBundle(
        viewModel.state.observeAsState(viewModel.initialState).value,
        viewModel.effects,
        viewModel::dispatch,
    )
    val state = stateBundle.state
    val effects = stateBundle.events
    val dispatch = stateBundle.sendEvent

    // Keyed on Unit, so this runs once while the screen stays composed. OnCreate is dispatched
    // before effect collection starts. collect suspends for the screen's lifetime, so nothing
    // after it in this block would ever run.
    LaunchedEffect(Unit) {
        dispatch(WebPageEvent.OnCreate)

        effects.collect(
            UrlEventCollector(
                openUrlByBrowserApp = openUrlByBrowserApp,
                finish = finish,
            ),
        )
    }

    // Tracks the view model's API error so the dialog at the end of this screen can show it.
    val apiErrorState = useErrorState(viewModel.apiError)

    // Back presses are swallowed while the page is loading.
    val isDisableBack = state.status == WebPageUiState.Status.LOADING
    BackHandler(enabled = isDisableBack, onBack = {})

    OfferwallRecommendContent(
        state = state,
        onPageFinished = { result -> onPageFinished(dispatch, result) },
        onOpenUrl = { url -> onOpenUrl(dispatch, url) },
        onBackPressed = finish,
    )

    // Composed after the WebView content, only while loading.
    if (state.status == WebPageUiState.Status.LOADING) {
        CodeLightProgressScreen()
    }

    // Both the outside dismissal and the dialog's own dismiss action close the screen.
    ShowApiErrorDialog(
        nullableCodeError = apiErrorState,
        errorHandler = viewModel.apiError,
        onDismissRequest = finish,
        errorDialogDismissAction = finish,
    )
}
