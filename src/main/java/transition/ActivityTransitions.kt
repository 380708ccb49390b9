package transition

import android.app.Activity

/**
 * Sets the animations played when [activity] opens (called from onCreate).
 */
fun overrideExitTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
    activity.overrideExitTransition(enterAnim, exitAnim)
}

/**
 * Sets the animations played when [activity] closes (called from finish).
 */
fun overrideEnterTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
    activity.overrideEnterTransition(enterAnim, exitAnim)
}
