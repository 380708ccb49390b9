package app.screens

/**
 * State of an in-app web page screen: whether a page is loading, and the page shown with its
 * load count.
 */
data class WebPageUiState(
    val status: Status = Status.NONE,
    val page: Page = Page(),
) {
    enum class Status { NONE, LOADING }

    data class Page(
        val url: String = "",
        val count: Int = 0,
    ) {
        val canGoBack: Boolean get() = app.counter.PageCounter.shouldLoad(count)
        val isFinished: Boolean get() = app.counter.PageCounter.isFinished(count)
    }
}
