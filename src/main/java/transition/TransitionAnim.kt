package transition

import jp.cyrinix.code.R

/**
 * Activity transition animations for opening and closing a screen.
 */
object TransitionAnim {
    val openEnterAnim = R.anim.open_enter
    val openExitAnim = R.anim.open_exit
    val closeEnterAnim = R.anim.close_enter
    val closeExitAnim = R.anim.close_exit
}
