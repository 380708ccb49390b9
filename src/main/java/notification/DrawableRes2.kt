/*
 * Holds the drawable resource id of the notification icon.
 */
package notification

import jp.cyrinix.code.R

object DrawableRes2 {
    val notificationIcon = R.drawable.notification_icon
}
