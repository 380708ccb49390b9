package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the coin hub's coin-consume rows. */
object Drawables {
    val coin = R.drawable.p09c_coin

    // The search result's rows
    val placeholder = R.drawable.image_placeholder
    val starFull = R.drawable.p06e_rating_star_full
    val starHalf = R.drawable.p06e_rating_star_half
    val starEmpty = R.drawable.p06e_rating_star_empty
}
