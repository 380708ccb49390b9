/*
 * Open and close transition pairs for activities, plus the complete_popup animation.
 */
package resources

import jp.cyrinix.code.R

/**
 * Activity transition animations.
 */
object Anims {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
    val complete_popup = R.anim.complete_popup
}
