/*
 * Effects the screen carries out: opening a page in-app, or closing.
 */
package veltevan

sealed class Effect {
    data class OpenUrlByInternalBrowser(val url: String) : Effect()
    data object Close : Effect()
}
