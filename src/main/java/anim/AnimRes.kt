package anim

import jp.cyrinix.code.R

/**
 * Transition animations of the quest list screens: open when a screen starts, close when it ends.
 */
object AnimRes {
    val enterOpen = R.anim.open_enter
    val exitOpen = R.anim.open_exit
    val enterClose = R.anim.close_enter
    val exitClose = R.anim.close_exit
}
