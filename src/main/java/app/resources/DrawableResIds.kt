package app.resources

import jp.cyrinix.code.R

/**
 * Drawable resource ids under the names the code uses.
 */
object DrawableResIds {
    @JvmField
    val notificationIcon = R.drawable.notification_icon

    // p11e: placeholder while a survey image loads
    @JvmField
    val loading = R.drawable.p11e_loading
}
