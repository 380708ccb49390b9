package jp.cyrinix.code.view.peldatra

/**
 * Has no subclasses or members beyond the empty NavigationMap companion.
 */
sealed class PeldaTraActivityAlias {

    companion object NavigationMap

}
