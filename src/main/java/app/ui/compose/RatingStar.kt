package app.ui.compose

/**
 * How much of one star of RatingSliderItem is filled.
 */
enum class RatingStar {
    FULL,
    HALF,
    EMPTY,
}
