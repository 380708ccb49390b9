package res

import jp.cyrinix.code.R

/**
 * Animations used when the messages inbox closes.
 */
object TransitionAnimations {
    val scale = R.anim.close_enter
    val closeExit = R.anim.close_exit
}
