package app.resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids under the names the code uses.
 */
object DrawableResIds {
    @JvmField
    val notificationIcon = R.drawable.notification_icon
}
