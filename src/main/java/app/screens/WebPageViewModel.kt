/*
 * Reduces each WebPageAction into a new copy of WebPageUiState, tracking the loading status, the
 * page URL and a page counter that is passed through PageCounter steps.
 */
package app.screens

import app.counter.PageCounter
import app.mvi.BaseStore

class WebPageViewModel :
    BaseStore<
            WebPageUiState,
            WebPageAction
            >(),
    ScreenStore {
    // Builds a fresh default state on each call instead of returning a held one.
    override fun getCurrentState(): WebPageUiState {
        return WebPageUiState()
    }

    override fun reduce(
        state: WebPageUiState,
        action: WebPageAction
    ): WebPageUiState {
        return when (action) {
            is WebPageAction.EndWebPageLoading -> {
                // Ending a load clears the status and advances the counter once, keeping the
                // current URL.
                var count = state.page.count
                count = PageCounter.advance(count)
                state.copy(
                    status = WebPageUiState.Status.NONE,
                    page = state.page.copy(
                        count = count
                    )
                )
            }

            is WebPageAction.StartWebPageShowing -> {
                var count = state.page.count
                // The counter passes through prepare, adjust and finish in that order, and the
                // page is rebuilt from only the new url and that count while the status is left
                // unchanged.
                count = PageCounter.prepare(count)
                count = PageCounter.adjust(count)
                count = PageCounter.finish(count)
                state.copy(
                    page = WebPageUiState.Page(
                        url = action.url,
                        count = count
                    )
                )
            }

            is WebPageAction.Reset -> {
                // Reset changes only the status, so the page URL and counter survive.
                state.copy(
                    status = WebPageUiState.Status.NONE
                )
            }

            is WebPageAction.Progress -> {
                state.copy(
                    status = WebPageUiState.Status.LOADING
                )
            }
        }
    }
}
