/*
 * Forwards screen events to a WebPageViewModel store. OnCreate shows progress and then the URL
 * from the use case, LoadResult ends loading, and OnLinkClick sends a browser effect. State is
 * read straight from the store. A failure on create resets the store and shows an error dialog.
 */
package offerwall.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.screens.BaseViewModel
import app.screens.WebPageAction
import app.screens.WebPageEffect
import app.screens.WebPageEvent
import app.screens.WebPageUiState
import app.screens.WebPageViewModel
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import kotlinx.coroutines.launch
import offerwall.OfferwallRecommendOnCreateUseCase

/**
 * The offerwall recommendation's view model: builds the page's URL on create, keeps the loading
 * state until the page has finished, and hands links to the browser app.
 */
class OfferwallRecommendViewModelImpl(
    private val store: WebPageViewModel,
    private val errorHandler: ErrorHandler,
    private val onCreateUseCase: OfferwallRecommendOnCreateUseCase,
) : BaseViewModel() {
    override fun createInitialState(): ErrorHandler = errorHandler

    override fun getState(): LiveData<WebPageUiState> = store.state

    /**
     * Falls back to the store's own current state while the LiveData holds no value yet.
     */
    override fun getCurrentState(): WebPageUiState = store.state.value ?: store.currentState

    override fun sendEvent(event: WebPageEvent) {
        // Each event runs in its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            when (event) {
                is WebPageEvent.OnCreate -> {
                    // Clears any earlier error before a new attempt.
                    errorHandler.release()
                    // Progress goes out first, so it is up while the use case runs.
                    store.dispatch(WebPageAction.Progress)
                    try {
                        val result = onCreateUseCase.execute("")
                        store.dispatch(WebPageAction.StartWebPageShowing(result.url))
                    } catch (e: Throwable) {
                        store.dispatch(WebPageAction.Reset())
                        errorHandler.handleError(e, ErrorDisplayType.DIALOG)
                    }
                }

                is WebPageEvent.LoadResult -> store.dispatch(WebPageAction.EndWebPageLoading)

                is WebPageEvent.OnLinkClick -> effects.send(WebPageEffect.OpenUrlByBrowserApp(event.url))
            }
        }
    }
}
