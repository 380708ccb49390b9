package app.resources

import jp.cyrinix.code.R

/**
 * Colour resource ids under the names the code uses.
 */
object ColorIds {
    @JvmField
    val notificationColor = R.color.notification_color
}
