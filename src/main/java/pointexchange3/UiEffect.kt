/*
 * One-off actions for the screen: go back, or open a URL.
 */
package pointexchange3

sealed class UiEffect {
    object NavigateBack : UiEffect()
    data class OpenUrlByInternalBrowser(val url: String) : UiEffect()
}
