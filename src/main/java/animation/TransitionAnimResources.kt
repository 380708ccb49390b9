package animation

import jp.cyrinix.code.R

/**
 * Animations of opening and closing a screen.
 */
object TransitionAnimResources {
    val openEnter = R.anim.open_enter
    val openExit = R.anim.open_exit
    val closeEnter = R.anim.close_enter
    val closeExit = R.anim.close_exit
}
