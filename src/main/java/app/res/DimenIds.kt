package app.res

import jp.cyrinix.code.R

/**
 * Colour resources of the purchase and category rows, under the names those rows use.
 */
object DimenIds {
    @JvmField
    val unknownCategoryColor = R.color.unknown_category

    @JvmField
    val adjustedPriceText = R.color.adjusted_price_text

    @JvmField
    val priceText = R.color.price_text

    @JvmField
    val iconTint = R.color.icon_tint

    @JvmField
    val iconTintOnColor = R.color.icon_tint_on_color

    @JvmField
    val previewDefaultBackground = R.color.placeholder
}
