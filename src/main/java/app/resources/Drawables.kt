package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the coin hub's coin-consume rows. */
object Drawables {
    val coin = R.drawable.coin

    // The search result's rows
    val placeholder = R.drawable.image_placeholder
    val starFull = R.drawable.rating_star_full
    val starHalf = R.drawable.rating_star_half
    val starEmpty = R.drawable.rating_star_empty
}
