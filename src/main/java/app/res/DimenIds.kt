package app.res

import jp.cyrinix.code.R

/**
 * Colour resources of the purchase and category rows, under the names those rows use.
 */
object DimenIds {
    @JvmField
    val unknownCategoryColor = R.color.p06e_unknown_category

    @JvmField
    val adjustedPriceText = R.color.p06e_adjusted_price_text

    @JvmField
    val priceText = R.color.p06e_price_text

    @JvmField
    val iconTint = R.color.p06e_icon_tint

    @JvmField
    val iconTintOnColor = R.color.p06e_icon_tint_on_color

    @JvmField
    val previewDefaultBackground = R.color.p06e_placeholder
}
