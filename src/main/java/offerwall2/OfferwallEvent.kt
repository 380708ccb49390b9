/*
 * Inputs to the offerwall view model: start loading, or open a url externally.
 */
package offerwall2

sealed class OfferwallEvent {

    object OnLoadEvent : OfferwallEvent()

    data class OnOpenExternalBrowserClick(val url: String) : OfferwallEvent()
}
