package transition

import android.app.Activity

/**
 * Sets the animations of the transition this activity is starting or finishing; callers use it
 * both from onCreate and right after finish.
 */
@Suppress("DEPRECATION")
fun Activity.overrideExitTransition(enterAnim: Int, exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}

/**
 * Sets the animations of the transition this activity is starting or finishing; callers use it
 * both from onCreate and right after finish.
 */
@Suppress("DEPRECATION")
fun Activity.overrideEnterTransition(enterAnim: Int, exitAnim: Int) {
    overridePendingTransition(enterAnim, exitAnim)
}
