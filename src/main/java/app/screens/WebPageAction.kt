/*
 * Defines the actions WebPageViewModel reduces: clear status, show a URL, end loading, mark
 * loading.
 */
package app.screens

sealed class WebPageAction {
    class Reset :
        WebPageAction()

    data class StartWebPageShowing(val url: String) :
        WebPageAction()

    data object EndWebPageLoading :
        WebPageAction()

    data object Progress :
        WebPageAction()
}
