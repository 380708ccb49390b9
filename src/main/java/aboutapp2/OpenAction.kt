/*
 * Closed set of screen actions: most are parameterless singletons, and two data classes carry a
 * URL and differ only in which browser opens it.
 */
package aboutapp2

sealed class OpenAction {

    object Dismiss: OpenAction()

    object Close: OpenAction()

    object Retry: OpenAction()

    object Refresh: OpenAction()

    /**
     * URL を外部ブラウザアプリで開く。
     */
    data class OpenUrlByBrowserApp(val url: String):OpenAction()

    /**
     * URL を内蔵ブラウザで開く。
     */
    data class OpenUrlByInternalBrowser(val url: String): OpenAction()

    object Back: OpenAction()
}
