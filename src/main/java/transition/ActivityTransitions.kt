package transition

import android.app.Activity

/**
 * Sets the animations of the transition that [activity] is starting or finishing (used from
 * onCreate and from finish).
 */
fun overrideExitTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
    activity.overrideExitTransition(enterAnim, exitAnim)
}

/**
 * Sets the animations of the transition that [activity] is starting or finishing (used from
 * onCreate and from finish).
 */
fun overrideEnterTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
    activity.overrideEnterTransition(enterAnim, exitAnim)
}

/**
 * Sets the animations of the screen [activity] has just launched.
 */
@Suppress("DEPRECATION")
fun overrideLaunchTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
    activity.overridePendingTransition(enterAnim, exitAnim)
}
