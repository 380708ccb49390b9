package jp.cyrinix.code.view.purchase

/**
 * A sealed type with only a private constructor and an empty companion object.
 */
sealed class CommodityChooseActivityAlias private constructor() {
    companion object
}
