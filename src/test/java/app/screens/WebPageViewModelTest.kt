package app.screens

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The web page store's count: a page shown is loaded and not yet finished, its load's end
 * finishes it (the recommendation's back closes only then), and the next page starts unfinished.
 */
class WebPageViewModelTest {
    @Test
    fun aPageIsLoadedThenFinishedAndTheNextStartsUnfinished() {
        val store = WebPageViewModel()
        val shown = store.reduce(store.reduce(WebPageUiState(), WebPageAction.Progress), WebPageAction.StartWebPageShowing("https://a.example/"))
        assertEquals(WebPageUiState.Status.LOADING, shown.status)
        assertEquals(listOf("https://a.example/", true, false), shown.page.let { listOf(it.url, it.canGoBack, it.isFinished) })

        val loaded = store.reduce(shown, WebPageAction.EndWebPageLoading)
        assertEquals(WebPageUiState.Status.NONE, loaded.status)
        assertEquals(true, loaded.page.isFinished)

        val next = store.reduce(loaded, WebPageAction.StartWebPageShowing("https://b.example/"))
        assertEquals(listOf("https://b.example/", true, false), next.page.let { listOf(it.url, it.canGoBack, it.isFinished) })
    }
}
