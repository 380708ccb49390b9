package app.core

import jp.cyrinix.code.R

/** Drawable ids of the past-purchase review hearts under the names the code uses. */
object DrawableRes {
    val heart_full = R.drawable.pridemex_review_heart_full
    val heart_half = R.drawable.pridemex_review_heart_half
    val heart_empty = R.drawable.pridemex_review_heart_empty
}
