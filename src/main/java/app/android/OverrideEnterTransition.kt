package app.android

import android.app.Activity
import android.os.Build

/**
 * Sets the animations played when this activity opens (API 34+), like overrideExitTransition does
 * for closing.
 */
fun Activity.overrideEnterTransition(enterAnim: Int, exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
    }
}
