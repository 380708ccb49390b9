package app.core

import jp.cyrinix.code.R

/** Drawable ids of the past-purchase review hearts under the names the code uses. */
object DrawableRes {
    val heart_full = R.drawable.p08c_heart_full
    val heart_half = R.drawable.p08c_heart_half
    val heart_empty = R.drawable.p08c_heart_empty
}
