package app.commodityinfo

import app.theme.compose.ColorTokens

/**
 * Colours of the commodity-info items.
 */
object ColorPalette {
    val background = ColorTokens.gray100
    val writeReviewTitle = ColorTokens.ink

    /** The colour of the reader's own review (its label and score). */
    fun myReviewColor() = ColorTokens.orange
}
