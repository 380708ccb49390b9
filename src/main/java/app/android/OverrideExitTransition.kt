package app.android

import android.app.Activity
import android.os.Build

/**
 * Sets the animations played when this activity closes (API 34+; older releases use
 * overridePendingTransition at finish).
 */
fun Activity.overrideExitTransition(enterAnim: Int, exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
    }
}
