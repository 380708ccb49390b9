package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the coin hub's coin-consume rows. */
object Drawables {
    val coin = R.drawable.p09c_coin
}
