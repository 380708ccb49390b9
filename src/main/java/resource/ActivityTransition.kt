package resource

import jp.cyrinix.code.R

/**
 * Animations of a screen that closes back to the one below it.
 */
object ActivityTransition {
    val enter: Int = R.anim.close_enter
    val exit: Int = R.anim.close_exit
}
