/*
 * Sealed type whose body holds only an empty companion object.
 */
package jp.cyrinix.code.view.purchase

sealed class PrePurchaseEditActivityAlias {
    companion object {
    }
}
