/*
 * Cannot be instantiated; only its empty companion object is reachable.
 */
package jp.cyrinix.code.view.purchase

abstract class NewShopRegisterActivityAlias private constructor() {
    companion object
}
