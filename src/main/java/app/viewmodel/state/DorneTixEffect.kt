/*
 * Two one-off effects: pass on a number string, or open a URL.
 */
package app.viewmodel.state

sealed class DorneTixEffect {

    data class CallAquosConnect(val seltaNoNumber: String): DorneTixEffect()
    data class OpenUrlByInternalBrowser(val url: String): DorneTixEffect()

}
