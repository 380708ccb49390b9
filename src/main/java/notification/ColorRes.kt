/*
 * Holds the colour resource id of the app's notifications.
 */
package notification

import jp.cyrinix.code.R

object ColorRes {
    val notificationColor = R.color.notification_color
}
