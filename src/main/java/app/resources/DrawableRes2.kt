package app.resources

import jp.cyrinix.code.R

/** Drawable ids of the like list. */
object DrawableRes2 {
    val countIcon = R.drawable.ic_thumb_up_active
}
