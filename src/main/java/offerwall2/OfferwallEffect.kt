/*
 * View-model output asking the screen to open a url in a browser app.
 */
package offerwall2

sealed class OfferwallEffect {

    data class OpenUrlByBrowserApp(val url: String) : OfferwallEffect()
}
