/*
 * These actions form a closed set. Results, points and web pages carry data, while loading, cover,
 * dialog and index steps are singletons, so a when over them can be exhaustive.
 */
package app.list

import jp.cyrinix.code.model.pointlog.PointLogsData

/** What the aggregator exchange's reducer applies to its state. */
sealed class PointExchangeAction {
    data class LoadSucceeded(val data: PointLogsData) : PointExchangeAction()
    /**
     * The flag separates a network failure from any other failure.
     */
    data class LoadFailed(val isNetworkError: Boolean) : PointExchangeAction()
    data object StartLoading : PointExchangeAction()
    data class SetApprovedTamaruPoint(val approvedTamaruPoint: Int) : PointExchangeAction()
    data object ShowProgressCover : PointExchangeAction()
    data object HideCover : PointExchangeAction()
    data object ShowAboutDialog : PointExchangeAction()
    /**
     * The headers travel with the URL, so the page can be requested with them.
     */
    data class ShowWebPage(val type: WebPageType, val url: String, val headers: Map<String, String>) : PointExchangeAction()
    data object NextDisplayIndex : PointExchangeAction()
    data object PreviousDisplayIndex : PointExchangeAction()
    data object ClearWebPage : PointExchangeAction()

    /**
     * Names which of the four web pages ShowWebPage opens.
     */
    enum class WebPageType { LOGIN, REDIRECT, MOVE_TO, HISTORY }
}
