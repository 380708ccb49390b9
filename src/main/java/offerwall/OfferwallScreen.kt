/*
 * Shows the offerwall as a full-size WebView driven by a view model's state and effects.
 * OfferwallScreen sends a load event once and then collects effects, so open-in-browser requests
 * reach the caller. OfferwallContent hosts the WebView, loads the state's URL into it, sends back
 * presses through the page history and shows a progress screen while loading. Clicks inside the
 * page reach the view model through OfferwallWebViewClient and the shared dispatch function.
 */
package offerwall

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import app.movement.StateBundle
import app.theme.compose.ColorTokens
import app.ui.compose.CodeLightProgressScreen
import app.ui.compose.ShowApiErrorDialog
import app.viewmodel.error.ApiErrorState
import app.viewmodel.error.ErrorHandler
import app.viewmodel.error.useErrorState
import offerwall2.BaseOfferwallViewModel
import offerwall2.OfferwallEvent
import offerwall2.OfferwallState
import offerwall2.OfferwallState.Progress as LoadingState

/**
 * JavaScript is switched on for the WebView below, which is why the lint warning is suppressed
 * here.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun OfferwallContent(
    state: OfferwallState,
    dispatch: (OfferwallEvent) -> Unit,
    onClose: () -> Unit,
    onBackWhenWebViewHistoryIsEmpty: () -> Unit,
) {
    // Starts as null and is filled in by the AndroidView factory; because it is state, the load
    // effect below runs again once the WebView exists.
    val webView: MutableState<WebView?> = remember { mutableStateOf(null) }

    // Back goes to the previous page while the WebView has history; with no history, or before the
    // WebView is created, the caller's callback runs instead.
    BackHandler {
        webView.value?.let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                onBackWhenWebViewHistoryIsEmpty()
            }
        } ?: onBackWhenWebViewHistoryIsEmpty()
    }

    // Keyed on both values, so a URL that arrives before the WebView exists is still loaded once
    // the factory publishes the view; a blank URL is skipped.
    LaunchedEffect(state.url, webView.value) {
        if (state.url.isNotBlank()) {
            webView.value?.loadUrl(state.url)
        }
    }

    val context: Context = LocalContext.current
    val modifier: Modifier = Modifier.fillMaxSize()
    if (LocalInspectionMode.current) {
        // Previews cannot host a WebView, so only a plain background is drawn
        Box(modifier = modifier.background(ColorTokens.background))
    } else {
        // The WebView is destroyed in onRelease when it leaves composition, so it is not kept
        // alive after the screen goes away.
        AndroidView(
            factory = {
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    webViewClient = OfferwallWebViewClient(dispatch, onClose)

                    // Publishing the instance here lets BackHandler and the load effect reach the
                    // same WebView that is on screen.
                    webView.value = this
                }.also {
                    it.settings.javaScriptEnabled = true
                }
            },
            modifier = modifier,
            onRelease = { it.destroy() }
        )
    }

    // While loading, the progress screen is emitted after the WebView; in the NOTHING state no
    // extra content is added.
    when (state.progress) {
        LoadingState.LOADING -> {
            CodeLightProgressScreen()
        }

        LoadingState.NOTHING -> {

        }
    }
}

@Composable
fun OfferwallScreen(
    viewModel: BaseOfferwallViewModel,
    onTopAppBarBackPressed: () -> Unit,
    onBackWhenWebViewHistoryIsEmpty: () -> Unit,
    openUrlByBrowserApp: (String) -> Unit,
    onErrorDialogDismiss: () -> Unit,
) {
    // Remembering the event reference per view model keeps the dispatch function stable across
    // recompositions.
    val state = StateBundle(
        viewModel.viewState.observeAsState(viewModel.initialState).value,
        viewModel.viewEffect,
        remember(viewModel) { viewModel::event }
    )

    // Unpacked by position in this order: the current state, the effect flow, then the dispatch
    // function.
    val (innerState, innerEvents, innerDispatch) = state

    val errorHandler: ErrorHandler = viewModel.errorHelper
    val nullableCodeError: ApiErrorState = useErrorState(errorHandler)

    // Runs once while the screen is in composition; the load event is sent first, and collect then
    // suspends for as long as the effect lives.
    LaunchedEffect(Unit) {
        innerDispatch(OfferwallEvent.OnLoadEvent)
        innerEvents.collect(OfferwallEventCollector(onOpenUrl = openUrlByBrowserApp))
    }

    OfferwallContent(
        state = innerState,
        dispatch = innerDispatch,
        onClose = onTopAppBarBackPressed,
        onBackWhenWebViewHistoryIsEmpty = onBackWhenWebViewHistoryIsEmpty
    )

    // ЕРОР ДИАЛОГ ---------------------------------------------
    ShowApiErrorDialog(
        nullableCodeError = nullableCodeError,
        errorHandler = errorHandler,
        onDismissRequest = onErrorDialogDismiss,
        errorDialogDismissAction = onErrorDialogDismiss
    )
}
