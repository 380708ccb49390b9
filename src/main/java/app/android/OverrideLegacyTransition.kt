package app.android

import android.app.Activity

/**
 * Sets the animations of the transition just started or finished, the pre-API-34 way.
 */
@Suppress("DEPRECATION")
fun Activity.overrideLegacyTransition(enterStyle: Int, exitStyle: Int) {
    overridePendingTransition(enterStyle, exitStyle)
}
