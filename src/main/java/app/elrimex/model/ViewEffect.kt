/*
 * One-off screen effects: none, or a URL for the internal browser.
 */
package app.elrimex.model

sealed class ViewEffect {
    object Idle : ViewEffect()

    data class OpenUrlByInternalBrowser(val url: String) : ViewEffect()
}
