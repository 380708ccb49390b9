/*
 * One-shot browser effects: open a URL internally, or close the browser.
 */
package pointexchange

sealed class BrowserEffect {
    data class OpenUrlByInternalBrowser(val url: String) : BrowserEffect()

    object CloseBrowser : BrowserEffect()
}
