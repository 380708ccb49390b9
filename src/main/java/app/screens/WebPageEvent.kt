/*
 * Defines the screen's events: creation, a link tap, and the outcome of a page load. Load failures
 * carry nullable details: an error code with description, an HTTP status code, or an SSL primary
 * error code.
 */
package app.screens

sealed class WebPageEvent {
    data object OnCreate :
        WebPageEvent()

    sealed class LoadResult :
        WebPageEvent() {
        data object Succeed : LoadResult()

        data class Failed(
            val code: Int?,
            val description: String?
        ) : LoadResult()

        data class HttpFailed(
            val statusCode: Int?
        ) : LoadResult()

        data class SslFailed(
            val primaryErrorCode: Int?
        ) : LoadResult()
    }

    data class OnLinkClick(val url: String) : WebPageEvent()
}
