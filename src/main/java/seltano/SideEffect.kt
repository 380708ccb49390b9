package seltano

/**
 * Not part of ObriRoState; the reducer only ever receives Action.
 */
sealed class SideEffect {

    data object CallDorneTix : SideEffect()

    data class OpenUrlByInternalBrowser(val url: String) :
        SideEffect()
}
