package res

import jp.cyrinix.code.R

/** Drawable ids of the past-purchase toolbar under the names the code uses. */
object DrawableRes2 {
    val toolbarBadgeIcon = R.drawable.toolbar_badge_icon
}
