package res

import jp.cyrinix.code.R

/**
 * Transition animations played when a screen finishes.
 */
object AnimRes {
    val enterAnim = R.anim.close_enter
    val exitAnim = R.anim.close_exit
    val finishEnter = R.anim.close_enter
    val finishExit = R.anim.close_exit
}
