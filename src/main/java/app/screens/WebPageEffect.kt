/*
 * Defines the single side effect, a request to open a URL in an external browser app.
 */
package app.screens

sealed class WebPageEffect {
    data class OpenUrlByBrowserApp(val url: String) :
        WebPageEffect()
}
